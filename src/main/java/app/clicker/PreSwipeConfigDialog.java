/*
 * Swipe settings dialog for one MovablePairTextView. It reads the view's preview record to fill
 * the delay and duration fields and their unit spinners, and wires the confirm, cancel and close
 * buttons through DebouncedClick. Nothing here writes values back; that is left to
 * DelayConfigClickListener on confirm, while cancel and close use listeners with code 1.
 */
package app.clicker;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovablePairTextView;
import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

import app.overlay.CloseButtonListener;
import app.overlay.DialogButtonListener;

/**
 * 滑动配置弹框
 */
public final class PreSwipeConfigDialog extends BaseWindowDialog {
    public static final int DEFAULT_FLAG = 0;

    public final MovablePairTextView pairView;

    public PreSwipeConfigDialog(Context context, MovablePairTextView pairView) {
        super(context);
        this.pairView = pairView;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_pre_swipe_config;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All fields come from this view's preview record, and the title appends the view's text
        // to the target-name string.
        MovablePairTextView target = this.pairView;
        Record record = target.getPreview();

        ((TextView) findViewById(R.id.pre_click_target_name)).setText(
                context.getString(R.string.pre_click_target_name) + target.getText());

        EditText v1 = findViewById(R.id.et_dialog_pre_swipe_v1_l1);
        v1.setText(record.getDelay() + "");
        Spinner spinner1 = findViewById(R.id.sp_dialog_pre_swipe_v1_l1);
        // Units are kept as spinner positions, so a stored delay unit must be a valid index into
        // this spinner's entries; the same holds for the duration unit below.
        spinner1.setSelection(record.getDelayUnit());

        EditText v2 = findViewById(R.id.et_dialog_pre_swipe_v2_l1);
        v2.setText(record.getDuration() + "");
        Spinner spinner2 = findViewById(R.id.sp_dialog_pre_swipe_v2_l1);
        spinner2.setSelection(record.getDurationUnit());

        // The confirm listener is given both inputs, both spinners and the pair view.
        DebouncedClick.setDebouncedClickListener(
                findViewById(R.id.dialog_pre_swipe_confirm),
                new DelayConfigClickListener(this, v1, v2, target, spinner1, spinner2));

        DebouncedClick.setDebouncedClickListener(
                findViewById(R.id.dialog_pre_swipe_cancel),
                new DialogButtonListener(this, 1));

        DebouncedClick.setDebouncedClickListener(
                findViewById(R.id.dialog_pre_swipe_close),
                new CloseButtonListener(this, 1));
    }
}
