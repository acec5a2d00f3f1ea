/*
 * Static helpers that build and show two specific popups: a StandardConfirmDialog with a title
 * resource and a yes callback, and a SettingsSyncTipDialog for the mode settings screen.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.app.Activity;
import android.content.DialogInterface;

import com.fast.ax.autoclicker.automatictap.ui.activity.extra.ModeDialogClickListener2;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.ModeSettingActivity;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.core.PopupInfo;

/**
 * Each helper gives its popup a fresh default PopupInfo before showing it.
 */
public final class DialogShower {
    /**
     * titleId and yesCallback are passed straight to StandardConfirmDialog, and nothing here
     * checks them.
     */
    public static void showDialog(Activity context, int titleId, DialogInterface.OnClickListener yesCallback) {
        BasePopupView popupView = new StandardConfirmDialog(context,
                titleId, yesCallback);
        popupView.popupInfo = new PopupInfo();
        popupView.show();
    }

    /**
     * Unlike showDialog, this takes the concrete ModeSettingActivity, so it can only be called
     * with that screen.
     */
    public static void showModeDialog(ModeSettingActivity activity, ModeDialogClickListener2
            addBtnCallback) {
        BasePopupView basePopupView = new SettingsSyncTipDialog(activity, addBtnCallback);
        basePopupView.popupInfo = new PopupInfo();
        basePopupView.show();
    }
}
