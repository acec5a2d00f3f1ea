/*
 * Works like InProgressDialogTask, but builds a LoadingDialog with a message resource. The popup
 * goes into views[0] for a later step to dismiss, and a touch outside does not close it.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.core.PopupInfo;

public final class LoadingDialogTask implements Runnable {
    public final BasePopupView[] views;
    public final Context context;
    /**
     * This string resource id is passed unchanged to LoadingDialog.
     */
    public final int messageRes;

    public LoadingDialogTask(BasePopupView[] views, Context context, int messageRes) {
        this.views = views;
        this.context = context;
        this.messageRes = messageRes;
    }

    @Override
    public final void run() {
        PopupInfo config = new PopupInfo();
        config.dismissOnTouchOutside = Boolean.FALSE;
        BasePopupView dialog = new LoadingDialog(context, messageRes);
        dialog.popupInfo = config;
        views[0] = dialog;
        dialog.show();
    }
}
