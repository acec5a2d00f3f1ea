/*
 * Shared click listener whose action code, fixed at construction, picks one of five behaviours on
 * a target object. These are: opening mode settings from the start dialog, closing the stop-time
 * picker, opening the script import dialog, leaving the first-run navigation screen, or opening
 * subscription management from the VIP center. Branches read the target's fields directly and
 * start screens through VersionFlags.startActivity or plain startActivity.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.Toast;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.VipChecker;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ImportScriptDialog;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.google.android.play.core.appupdate.d_2;
import com.lxj.xpopup.core.BasePopupView;

import common.VersionFlags;
import com.lxj.xpopup.core.PopupInfo;
import app.settings.SettingsStore;
import purchase.PurchaseState;

/**
 * The type of target depends on the action: 0 is ModeStartDialog, 1 is StopTimePickerDialog, 2 is
 * MenuFragment, 3 is FunctionNavActivity, and any other value is
 * VIPCenterActivity. A mismatched pair throws ClassCastException.
 */
public final class PopupActionClickListener implements View.OnClickListener {

    private final int action;
    private final Object target;

    public PopupActionClickListener(Object t, int ac) {
        this.action = ac;
        this.target = t;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                ModeStartDialog o = (ModeStartDialog) target;
                ModeActivity activity = o.activity;
                // The mode is read from the dialog's activity and used both in the tracking name
                // and as the "mode" extra, so mode 4 logs "mode_dialog_setting_4"; the dialog
                // itself stays open.
                int mode = o.activity.mode;
                AnalyticsHelper.trackClick("mode_dialog_setting_" + mode);
                Intent modeSetting = new Intent(activity, ModeSettingActivity.class);
                modeSetting.putExtra("mode", mode);
                VersionFlags.startActivity(activity, modeSetting,
                        VersionFlags.keyOf(ModeSettingActivity.class), false);
                break;
            }

            case 1: {
                StopTimePickerDialog popupView = (StopTimePickerDialog) target;
                popupView.dismiss();
                break;
            }

            case 2: {
                MenuFragment f = (MenuFragment) target;
                // Import is blocked with a message while PurchaseState reports running. Otherwise
                // VipChecker may show a limit dialog, and when it returns true the import dialog
                // is skipped.
                if (PurchaseState.instance.isRunning()) {
                    d_2.showToast(f.requireActivity(), f.getString(R.string.toast_float_is_on), Toast.LENGTH_SHORT);
                } else if (!VipChecker.showLimitDialogIfNeeded(f.requireContext(), new NoOpDialogClickListener())) {
                    BasePopupView dialog = new ImportScriptDialog(f.requireContext(), f);
                    // A fresh PopupInfo is assigned before show, and the import dialog receives
                    // the fragment as its second argument.
                    dialog.popupInfo = new PopupInfo();
                    dialog.show();
                }
                break;
            }

            case 3: {
                FunctionNavActivity activity = (FunctionNavActivity) target;
                // The first-open flag is saved first, whichever navigation branch follows.
                SettingsStore.putBoolean("settings.first-open.user-nav", true);
                // There are three exits, in this order: VIP users go straight to MainActivity;
                // otherwise, when the application instance exists, VIPSubActivity opens with
                // new_user=1 and this activity finishes; only when the instance is null does the
                // code fall back to MainActivity. Both MainActivity paths pass true as
                // VersionFlags.startActivity's last argument, unlike the home listeners.
                if (VersionFlags.vip) {
                    Intent mainIntent = new Intent(activity, MainActivity.class);
                    VersionFlags.startActivity(activity, mainIntent,
                            VersionFlags.keyOf(MainActivity.class), true);
                    break;
                }
                if (EasyClickApplication.instance != null) {
                    Intent vipIntent = new Intent(activity, VIPSubActivity.class);
                    vipIntent.putExtra("new_user", 1);
                    activity.startActivity(vipIntent);
                    activity.finish();
                    break;
                }
                Intent main = new Intent(activity, MainActivity.class);
                VersionFlags.startActivity(activity, main,
                        VersionFlags.keyOf(MainActivity.class), true);
                break;
            }

            default: {
                VIPCenterActivity ctx = (VIPCenterActivity) target;
                try {
                    // The subscription-management page for this package is tried first. If
                    // starting it throws, the stack trace is printed and the app's store listing
                    // page is opened instead. FLAG_ACTIVITY_NEW_TASK is added to both intents.
                    String uri = "https://play.google.com/store/account/subscriptions?&package="
                            + ctx.getPackageName();
                    Intent subscription = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    subscription.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(subscription);
                } catch (Exception e) {
                    e.printStackTrace();
                    String uri = "https://play.google.com/store/apps/details?id="
                            + ctx.getPackageName();
                    Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(store);
                }
                break;
            }
        }
    }
}
