/*
 * Creates an InProgressDialog that a touch outside will not dismiss, stores it in slot 0 of the
 * shared holder array, then shows it.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.core.PopupInfo;

public final class InProgressDialogTask implements Runnable {
    public final BasePopupView[] views;
    public final Context context;

    public InProgressDialogTask(BasePopupView[] views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public final void run() {
        PopupInfo config = new PopupInfo();
        config.dismissOnTouchOutside = Boolean.FALSE;
        BasePopupView dialog = new InProgressDialog(this.context);
        dialog.popupInfo = config;
        // The dialog is stored before show, so whoever later reads slot 0 can dismiss it.
        this.views[0] = dialog;
        dialog.show();
    }
}
