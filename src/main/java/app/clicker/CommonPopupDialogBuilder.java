package app.clicker;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;
import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;
import ui.drag.ClickHandler;

/**
 * 点击目标延迟弹框
 * Delay of one point target of modes 2 and 5. The fields start from the target's record; only the
 * confirm listener writes them back.
 */
public final class CommonPopupDialogBuilder extends BaseWindowDialog {
    public static final int flags = 0;
    public final MovableTextView target;

    public CommonPopupDialogBuilder(Context context, MovableTextView target) {
        super(context);
        this.target = target;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_pre_click_config;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Record record = target.getPreview();
        ((TextView) findViewById(R.id.pre_click_target_name)).setText(context.getString(R.string.pre_click_target_name) + target.getText());
        EditText delayInput = findViewById(R.id.et_dialog_pre_click_v1_l1);
        delayInput.setText(record.getDelay() + "");
        Spinner unitSpinner = findViewById(R.id.sp_dialog_pre_click_v1_l1);
        // The stored unit is the spinner position.
        unitSpinner.setSelection(record.getDelayUnit());
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_pre_click_config_confirm), new DelayConfirmListener(this, delayInput, target, unitSpinner));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_pre_click_config_cancel), new ClickHandler(this, 2));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_close_float_close), new DialogDismissListener(this, 1));
    }
}
