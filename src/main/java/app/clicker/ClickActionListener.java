/*
 * Routes clicks from several floating-window dialogs to one handler. actionId picks the branch,
 * and target is cast to the dialog type that branch expects, so the pair given to the constructor
 * must match or the cast throws ClassCastException. Most branches only dismiss. The save branch
 * hands a SaveAndRunScriptTask to PopupTaskStarter, and the delay branch checks the input and
 * writes it into the dialog's script before notifying its callback.
 */
package app.clicker;

import android.widget.Toast;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.EditScriptDelayDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptRestoreDialog;

import app.util.CommonUtils;
import app.stats.StatUtils;

/**
 * 统一点击事件监听器
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int actionId;
    public final KeyEvent.Callback target;

    public ClickActionListener(KeyEvent.Callback target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Ids 0 to 5 each have their own branch; any other value falls to the default branch,
        // which expects a ScriptRestoreDialog.
        switch (actionId) {
            case 0: // 关闭脚本保存弹窗 - dismiss
                CloseFloatWithSaveDialog dialog0 = (CloseFloatWithSaveDialog) target;
                dialog0.dismiss();
                break;

            case 1: // 保存脚本并退出程序
                CloseFloatDirectDialog dialog1 = (CloseFloatDirectDialog) target;
                ScriptPlayer player1 = dialog1.presenter;
                // Usage time is recorded before the dialog closes, using the mode of the player's
                // current script.
                StatUtils.recordModeUsageTime(player1.currentScript.getMode());
                dialog1.dismiss();
                // Both flags are true, so no success toast is shown, and afterRunOnUI then calls
                // exitWithCallback with StopPlayerTask, which refreshes the accessibility service.
                PopupTaskStarter.startBackgroundTask(new SaveAndRunScriptTask(player1, true, true));
                break;

            case 2: // 关闭弹窗并重置提示标记
                NotTipDialog dialog2 = (NotTipDialog) target;
                dialog2.dismiss();
                // The tip no longer counts as open, so a later play can show it again.
                dialog2.owner.controller.tipShowing = false;
                break;

            case 3: // 关闭弹窗
                BaseWindowDialog dialog3 = (BaseWindowDialog) target;
                dialog3.dismiss();
                break;

            case 4: // 关闭配置弹窗 - dismiss
                PreClickConfigDialog dialog4 = (PreClickConfigDialog) target;
                dialog4.dismiss();
                break;

            case 5: // 确认延迟配置弹窗
                EditScriptDelayDialog dialog5 = (EditScriptDelayDialog) target;

                EditText delayInput = dialog5.findViewById(R.id.et_dialog_pre_click_v1_l1);
                String delayText = delayInput.getText().toString();
                // A value that fails the positive-integer check shows a short toast and breaks out
                // early, so the dialog stays open and the script is left unchanged.
                if (!CommonUtils.isPositiveInt(delayText)) {
                    com.google.android.play.core.appupdate.d_2.showToast(
                            dialog5.getContext(),
                            dialog5.getContext().getResources().getString(R.string.dialog_config_delay_limit),
                            Toast.LENGTH_SHORT);
                    break;
                }

                Spinner unitSpinner = dialog5.findViewById(R.id.sp_dialog_pre_click_v1_l1);
                EClickScript script = dialog5.script;

                // In mode 1 the same number and unit go to both the click delay and the round
                // duration: input 3 with spinner position 1 sets delay 3, unit 1, round duration
                // 3, unit 1. Other modes change only the round duration. The unit is stored as the
                // spinner's selected position.
                if (script.getMode() == 1) {
                    script.setDelay(androidx.recyclerview.widget.n_2.parseInt(delayInput));
                    script.setDelayUnit(unitSpinner.getSelectedItemPosition());
                    script.setRoundDuration(Integer.valueOf(delayInput.getText().toString()));
                    script.setRoundDurationUnit(unitSpinner.getSelectedItemPosition());
                } else {
                    script.setRoundDuration(androidx.recyclerview.widget.n_2.parseInt(delayInput));
                    script.setRoundDurationUnit(unitSpinner.getSelectedItemPosition());
                }

                // Stamps the script as modified before the dialog closes.
                script.setUpdateTime(System.currentTimeMillis());
                dialog5.dismiss();

                // The callback is optional and runs only after the dialog is dismissed.
                if (dialog5.callback != null) {
                    dialog5.callback.onConfirm();
                }
                break;

            default: // 关闭脚本恢复弹窗
                ScriptRestoreDialog dialog6 = (ScriptRestoreDialog) target;
                dialog6.dismiss();
                break;
        }
    }
}
