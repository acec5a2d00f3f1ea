package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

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

import nav.VersionFlags;
import com.lxj.xpopup.core.PopupInfo;
import app.settings.SettingsStore;
import state.PurchaseState;

/**
 * The type of target depends on the action: 0 is ModeActivity$1, 1 is ModeSettingActivity$4, 2 is
 * MenuFragment, 3 is FunctionNavActivity$PageChangeCallback, and any other value is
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
                ModeActivity$1 o = (ModeActivity$1) target;
                ModeActivity activity = o.activity;
                int mode = o.activity.mode;
                // The current mode is used both in the event name and as the "mode" extra. For
                // example, mode 7 logs "mode_dialog_setting_7" and sends 7.
                AnalyticsHelper.trackClick("mode_dialog_setting_" + mode);
                Intent modeSetting = new Intent(activity, ModeSettingActivity.class);
                modeSetting.putExtra("mode", mode);
                VersionFlags.startActivity(activity, modeSetting,
                        VersionFlags.launchOptions(ModeSettingActivity.class), false);
                break;
            }

            case 1: {
                ModeSettingActivity$4 popupView = (ModeSettingActivity$4) target;
                popupView.i();
                break;
            }

            case 2: {
                MenuFragment f = (MenuFragment) target;
                // Import is refused while PurchaseState reports running, and again whenever
                // VipChecker blocks it. The import dialog is built and shown only when neither
                // applies.
                if (PurchaseState.instance.isRunning()) {
                    d_2.x(f.j(), f.q(R.string.toast_float_is_on), 0);
                } else if (!VipChecker.isBlocked(f.m(), new VipDialogCallback())) {
                    BasePopupView dialog = new ImportScriptDialog(f.m(), f);
                    f.j();
                    dialog.a = new PopupInfo();
                    dialog.w();
                }
                break;
            }

            case 3: {
                FunctionNavActivity$PageChangeCallback callback = (FunctionNavActivity$PageChangeCallback) target;
                // The first-open flag is written before any navigation, so the guide counts as
                // seen whichever branch follows.
                SettingsStore.putBoolean("settings.first-open.user-nav", true);
                // VIP users go straight to MainActivity. Other users get the subscription screen
                // with new_user set to 1, and this screen finishes. MainActivity is the fallback
                // only when the application instance is null.
                if (VersionFlags.isVip) {
                    Intent mainIntent = new Intent(callback.this$0, MainActivity.class);
                    VersionFlags.startActivity(callback.this$0, mainIntent,
                            VersionFlags.launchOptions(MainActivity.class), true);
                    break;
                }
                if (EasyClickApplication.instance != null) {
                    Intent vipIntent = new Intent(callback.this$0, VIPSubActivity.class);
                    vipIntent.putExtra("new_user", 1);
                    callback.this$0.startActivity(vipIntent);
                    callback.this$0.finish();
                    break;
                }
                Intent main = new Intent(callback.this$0, MainActivity.class);
                VersionFlags.startActivity(callback.this$0, main,
                        VersionFlags.launchOptions(MainActivity.class), true);
                break;
            }

            default: {
                VIPCenterActivity ctx = (VIPCenterActivity) target;
                // If the subscriptions page cannot be started, the app's store listing opens
                // instead. A failure in that second start is not caught.
                try {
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
