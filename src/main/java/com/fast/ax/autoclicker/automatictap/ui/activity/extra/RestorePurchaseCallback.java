/*
 * Receives the result of a purchase restore. On the application handler it closes the waiting
 * dialog and shows a success or failure toast.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.Toast;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.ResultCallback;
import com.fast.ax.autoclicker.automatictap.ui.presenter.InProgressDialog;
import com.lxj.xpopup.core.BasePopupView;

public final class RestorePurchaseCallback implements ResultCallback {
    public final VIPSubActivity activity;
    public final BasePopupView dialog;

    public RestorePurchaseCallback(VIPSubActivity activity, InProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success) {
        // Posting to the application's handler runs the dialog and toast work on that handler's
        // thread rather than on the thread that delivered the result.
        EasyClickApplication.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                // 关闭弹窗等待
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (success) {
                    // 恢复成功的提示
                    com.google.android.play.core.appupdate.d_2.showToast(activity, activity.getString(R.string.text_restore_suc), Toast.LENGTH_SHORT);
                } else {
                    // 恢复失败的提示
                    com.google.android.play.core.appupdate.d_2.showToast(activity, activity.getString(R.string.text_restore_fail), Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
