/*
 * Dialog on the dialog_pre_click_config layout for a SingleFloatController's current script. It
 * fills an edit field with the script's delay and a spinner with its delay unit.
 * ConfirmDelayClickListener is given both views when confirm is pressed. Cancel and the close icon
 * get their own listeners.
 */
package app.clicker;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.overlay.CloseButtonListener;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

public final class PreClickConfigDialog extends BaseWindowDialog {
    public static final int DEFAULT_UNIT = 0;
    public final SingleFloatController controller;

    public PreClickConfigDialog(final SingleFloatController controller, final Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) this.findViewById(R.id.pre_click_target_name)).setText(this.context.getString(R.string.pre_click_target_name) + "1");
        final EditText dialogPreClickV1L1 = (EditText) this.findViewById(R.id.et_dialog_pre_click_v1_l1);
        // Concatenating with an empty string turns the delay into text, so a delay of 500 shows as
        // 500.
        dialogPreClickV1L1.setText(controller.currentScript.getDelay() + "");
        final Spinner dialogPreClickV1L2 = (Spinner) this.findViewById(R.id.sp_dialog_pre_click_v1_l1);
        // getDelayUnit is used as the spinner position, so unit values must match the spinner's
        // item order, counting from 0.
        dialogPreClickV1L2.setSelection(controller.currentScript.getDelayUnit());
        // The confirm listener receives the field and the spinner themselves, not their values, so
        // it sees whatever the user has edited.
        DebouncedClick.setDebouncedClickListener(this.findViewById(R.id.dialog_pre_click_config_confirm), new ConfirmDelayClickListener(this, dialogPreClickV1L1, dialogPreClickV1L2));
        DebouncedClick.setDebouncedClickListener(this.findViewById(R.id.dialog_pre_click_config_cancel), new CloseButtonListener(this, 6));
        DebouncedClick.setDebouncedClickListener(this.findViewById(R.id.dialog_close_float_close), new ClickActionListener(this, 4));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_pre_click_config;
    }
}
