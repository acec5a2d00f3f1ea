/*
 * Dispatches dialog button clicks by actionId, casting target to the dialog type each id expects.
 * Id 0 closes a CloseFloatDialog. Id 1 logs and closes the praise dialog. Id 2 logs, closes the
 * backup dialog and opens BackupActivity. Id 3 closes the script edit dialog and tells its
 * listener. There is no default branch, so any other id does nothing.
 */
package app.clicker;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fast.ax.autoclicker.automatictap.ui.activity.BackupActivity;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PraiseDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptBackupDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptEditDialog;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import common.VersionFlags;

/**
 * 弹框点击事件处理器
 */
public final class PopupClickListener implements View.OnClickListener {
    public final int actionId;
    public final KeyEvent.Callback target;

    public PopupClickListener(KeyEvent.Callback target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                // 关闭弹窗
                CloseFloatDialog dialog0 = (CloseFloatDialog) target;
                dialog0.dismiss();
                break;

            case 1:
                // 给个好评
                PraiseDialog dialog1 = (PraiseDialog) target;
                AnalyticsHelper.trackClick("praise_close");
                dialog1.dismiss();
                break;

            case 2:
                // 脚本备份
                ScriptBackupDialog dialog2 = (ScriptBackupDialog) target;
                AnalyticsHelper.trackClick("iv_home_backup");
                dialog2.dismiss();

                // 打开脚本备份activity
                Fragment fragment = dialog2.fragment;
                // requireActivity() throws IllegalStateException if the dialog's fragment is not
                // attached to an activity, so this branch needs the fragment attached when the
                // button is pressed.
                Intent intent = new Intent(fragment.requireActivity(), BackupActivity.class);
                VersionFlags.startActivity(fragment.requireActivity(), intent, VersionFlags.keyOf(BackupActivity.class), false);
                break;

            case 3:
                // 脚本编辑取消按钮
                ScriptEditDialog dialog3 = (ScriptEditDialog) target;
                dialog3.dismiss();

                // onCancel runs after the dismiss, and only when a listener was set.
                if (dialog3.listener != null) {
                    dialog3.listener.onCancel();
                }
                break;
        }
    }
}
