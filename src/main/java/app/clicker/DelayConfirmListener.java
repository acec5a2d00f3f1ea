/*
 * Checks the delay typed into a popup dialog and, when the check passes, writes it and the chosen
 * unit into the target view's preview Record and closes the dialog. Otherwise it shows the
 * delay-limit message and leaves the dialog open so the user can correct the value.
 */
package app.clicker;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.util.CommonUtils;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;

/**
 * 延迟时间弹窗确认点击监听器
 *
 */
public final class DelayConfirmListener implements View.OnClickListener {

    public final EditText delayInput;
    public final MovableTextView target;
    public final CommonPopupDialogBuilder dialog;
    public final Spinner unitSpinner;

    public DelayConfirmListener(CommonPopupDialogBuilder dialog, EditText delayInput, MovableTextView target, Spinner unitSpinner) {
        this.dialog = dialog;
        this.delayInput = delayInput;
        this.target = target;
        this.unitSpinner = unitSpinner;
    }

    @Override
    public void onClick(View v) {
        // The check runs on the raw text of the field, so nothing is written to the Record unless
        // CommonUtils.isPositiveInt accepts it.
        if (!CommonUtils.isPositiveInt(delayInput.getText().toString())) {
            Context context = dialog.getContext();
            // 提示延迟取值限制
            androidx.datastore.preferences.protobuf.e_2.showToast(dialog.context, R.string.dialog_config_delay_limit, context);
        } else {
            Record r = target.getPreview();
            r.setDelay(androidx.recyclerview.widget.n_2.parseInt(delayInput));
            // The unit is stored as the spinner's position index, so reordering the spinner
            // entries changes what already saved unit values mean.
            r.setDelayUnit(unitSpinner.getSelectedItemPosition());
            // The dialog is dismissed only after both the delay and the unit are written to the
            // Record.
            dialog.dismiss();
        }
    }
}
