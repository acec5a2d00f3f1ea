/*
 * Handles the buttons of the close-floating-window dialogs, picking the branch from code and
 * casting target to the dialog type that branch needs. Code 0 records usage time, dismisses and
 * saves in the background through SaveScriptTask. Code 1 records usage time and exits the
 * ScriptPlayer without saving. Any other code only dismisses a CloseFloatDialogB.
 */
package app.clicker;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;

import app.stats.StatUtils;

/**
 * 弹框操作点击事件监听器
 */
public final class PopupActionClickListener implements View.OnClickListener {
    public final int code;
    public final BaseWindowDialog target;

    public PopupActionClickListener(BaseWindowDialog dialog, int code) {
        this.code = code;
        this.target = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (code) {
            case 0:
                // 保存并退出程序
                CloseFloatWithSaveDialog dialog0 = (CloseFloatWithSaveDialog) target;
                ControllerHost owner = dialog0.owner;
                StatUtils.recordModeUsageTime(owner.currentScript.getMode());
                dialog0.dismiss();
                PopupTaskStarter.startBackgroundTask(new SaveScriptTask(owner, true, true));
                break;

            case 1:
                // 退出程序不保存
                CloseFloatDirectDialog dialog1 = (CloseFloatDirectDialog) target;
                ScriptPlayer presenter = dialog1.presenter;
                StatUtils.recordModeUsageTime(presenter.currentScript.getMode());
                dialog1.dismiss();
                // exitWithCallback wraps this runnable in RunnableWrapper and passes it to the
                // ViewClearTask it starts.
                presenter.exitWithCallback(new ServiceRefreshRunnable());
                break;

            default:
                // 取消操作
                CloseFloatDialogB dialog2 = (CloseFloatDialogB) target;
                dialog2.dismiss();
                break;
        }
    }
}
