/*
 * Confirms the delay typed into PreClickConfigDialog. The text must pass
 * CommonUtils.isPositiveInt; otherwise a toast is shown and the dialog stays open. A valid value
 * goes first into the float view's preview record. The script's delay and round duration are then
 * both copied from that record, so all three stay equal.
 */
package app.clicker;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;

import app.util.CommonUtils;

/**
 * 延迟时间确定点击监听
 */
public final class ConfirmDelayClickListener implements View.OnClickListener {
    public final EditText delayInput;
    public final Spinner unitSpinner;
    public final PreClickConfigDialog owner;

    public ConfirmDelayClickListener(PreClickConfigDialog dlg, EditText et, Spinner sp) {
        owner = dlg;
        delayInput = et;
        unitSpinner = sp;
    }

    @Override
    public final void onClick(View v) {
        String text = delayInput.getText().toString();
        if (!CommonUtils.isPositiveInt(text)) {
            ToastDialogManager.showToast(
                    owner.getContext(), owner.getContext().getString(R.string.dialog_config_delay_limit));
            return;
        }

        // 更新预览和脚本的延迟时间
        Record rec = owner.controller.floatView.getPreview();
        // For example, input 5 with spinner position 2 gives the preview, the script delay and the
        // script round duration the same value 5 with unit 2.
        rec.setDelay(androidx.recyclerview.widget.n_2.parseInt(delayInput));
        rec.setDelayUnit(unitSpinner.getSelectedItemPosition());

        owner.controller.currentScript.setDelay(rec.getDelay());
        owner.controller.currentScript.setDelayUnit(rec.getDelayUnit());

        owner.controller.currentScript.setRoundDuration(rec.getDelay());
        owner.controller.currentScript.setRoundDurationUnit(rec.getDelayUnit());

        owner.dismiss();
    }
}
