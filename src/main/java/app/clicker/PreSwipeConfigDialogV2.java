/*
 * Same swipe settings dialog and layout as PreSwipeConfigDialog, filled the same way from the pair
 * view's preview record. Its buttons use plain setOnClickListener rather than DebouncedClick.
 * Confirm goes to DialogConfirmListener with flag 1, cancel goes to ViewActionListener with code
 * 3, and close goes to DialogActionListener with code 2.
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

import app.overlay.DialogActionListener;
import app.overlay.ViewActionListener;

/**
 * 滑动配置弹框
 */
public final class PreSwipeConfigDialogV2 extends BaseWindowDialog {
    public static final int DEFAULT_VALUE = 0;

    public final MovablePairTextView pairView;

    public PreSwipeConfigDialogV2(Context context, MovablePairTextView pairView) {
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

        MovablePairTextView textView = this.pairView;
        Record record = textView.getPreview();

        ((TextView) findViewById(R.id.pre_click_target_name)).setText(
                context.getString(
                        R.string.pre_click_target_name) + textView.getText());
        EditText v1 = findViewById(R.id.et_dialog_pre_swipe_v1_l1);
        // Delay and duration are written as decimal text, so a delay of 200 appears as "200". The
        // unit spinners are set by position from the record.
        v1.setText(record.getDelay() + "");
        Spinner spinner1 = findViewById(R.id.sp_dialog_pre_swipe_v1_l1);
        spinner1.setSelection(record.getDelayUnit());

        EditText v2 = findViewById(R.id.et_dialog_pre_swipe_v2_l1);
        v2.setText(record.getDuration() + "");
        Spinner spinner2 = findViewById(R.id.sp_dialog_pre_swipe_v2_l1);
        spinner2.setSelection(record.getDurationUnit());

        // The confirm listener receives both fields, both spinners and the pair view, with a
        // trailing flag of 1.
        findViewById(R.id.dialog_pre_swipe_confirm)
                .setOnClickListener(new DialogConfirmListener(
                        this,
                        v1,
                        v2,
                        textView,
                        spinner1,
                        spinner2, 1));

        findViewById(R.id.dialog_pre_swipe_cancel).setOnClickListener(new ViewActionListener(this, 3));

        findViewById(R.id.dialog_pre_swipe_close).setOnClickListener(new DialogActionListener(this, 2));
    }
}
