/*
 * Routes clicks from several screens through one listener. The int given at construction picks a
 * branch, and that branch casts the LifecycleOwner to the screen type it expects. The branches
 * close the rename, skin or consent dialogs, open the backup dialog from the menu, apply a chosen
 * language and move on to FunctionNavActivity, show the VIP prompt or the notifications dialog, or
 * start a weekly subscription. The caller must pair each type value with an owner of the matching
 * class, or the cast throws ClassCastException when the view is clicked.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.Toast;
import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.data.LanguageItem;
import com.fast.ax.autoclicker.automatictap.ui.presenter.NotificationsDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptBackupDialog;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.fast.ax.autoclicker.automatictap.util.LocaleUtil;
import com.lxj.xpopup.core.BasePopupView;

import common.VersionFlags;
import purchase.PurchaseState;
import com.lxj.xpopup.core.PopupInfo;
import app.settings.SettingsStore;

import java.util.Locale;

@SuppressWarnings("all")
public final class DialogActionClickListener2 implements View.OnClickListener {
    // Selects which click action this listener runs
    public final int type;
    public final androidx.lifecycle.LifecycleOwner owner;

    /**
     * The arguments come in the opposite order to the fields, owner first and then the type
     * number. Both stay fixed for the life of the listener.
     */
    public DialogActionClickListener2(androidx.lifecycle.LifecycleOwner lifecycleOwner, int i) {
        this.type = i;
        this.owner = lifecycleOwner;
    }

    @Override
    public final void onClick(View view) {
        // Type values 0 to 6 each have their own branch. Any other value, such as 7 or -1, falls
        // to the default branch, which treats the owner as a VIPSubWeeklyActivity.
        switch (this.type) {
            case 0: {
                BasePopupView dialog = (ScriptListRenameDialog) this.owner;
                dialog.dismiss();
                return;
            }
            case 1: {
                BasePopupView dialog = (CustomSkinDialog) this.owner;
                dialog.dismiss();
                return;
            }
            case 2: {
                BasePopupView dialog = (PermissionPopupConsentDialog) this.owner;
                // Of the dialogs that only call dismiss(), the accessibility dialog's cancel is the only
                // one tracked.
                AnalyticsHelper.trackClick("dialog_accessibility_cancel");
                dialog.dismiss();
                return;
            }
            case 3: {
                MenuFragment fragment = (MenuFragment) this.owner;
                // While PurchaseState.instance.isRunning() is true, only the toast_float_is_on
                // text is passed on and the backup dialog is never created.
                if (PurchaseState.instance.isRunning()) {
                    com.google.android.play.core.appupdate.d_2.showToast(fragment.requireActivity(), fragment.getString(R.string.toast_float_is_on), Toast.LENGTH_SHORT);
                } else {
                    BasePopupView popup = new ScriptBackupDialog(fragment.requireContext(), fragment);
                    popup.popupInfo = new PopupInfo();
                    popup.show();
                }
                return;
            }
            case 4: {
                LanguageGuideActivity activity = (LanguageGuideActivity) this.owner;
                LanguageItem item = activity.selectedItem;
                if (item != null) {
                    // Locale work runs only when the picked locale differs from the stored
                    // settings.language value. Picking the current language skips it but still
                    // sets the jumped flag and opens FunctionNavActivity. A null selectedItem
                    // makes the click do nothing.
                    if (!item.getLocale().equals(SettingsStore.getString("settings.language"))) {
                        SettingsStore.putString("settings.language", activity.selectedItem.getLocale());
                        activity.getResources();
                        activity.getResources().getConfiguration();
                        // The raw string is first used as a language code and then replaced by the
                        // checks below for four tagged forms. For example, "pt-rBR" ends as new
                        // Locale("pt", "BR") rather than as a language named "pt-rBR".
                        Locale locale = new Locale(activity.selectedItem.getLocale());
                        // An empty locale means following the system language
                        if ("".equals(activity.selectedItem.getLocale())) {
                            locale = EasyClickApplication.instance.getLocale();
                        }
                        // These checks run after the empty-string case, and an empty value matches
                        // none of them, so it keeps the application's locale.
                        if ("zh-CN".equals(activity.selectedItem.getLocale())) {
                            locale = Locale.SIMPLIFIED_CHINESE;
                        } else if ("zh-TW".equals(activity.selectedItem.getLocale())) {
                            locale = Locale.TRADITIONAL_CHINESE;
                        } else if ("pt-rBR".equals(activity.selectedItem.getLocale())) {
                            locale = new Locale("pt", "BR");
                        } else if ("es-rMX".equals(activity.selectedItem.getLocale())) {
                            locale = new Locale("es", "MX");
                        }
                        // The locale goes into LocaleUtil.currentLocale before applyLocale runs on
                        // the activity and the application. It runs on the accessibility service
                        // as well, but only while MyAccessibilityService.isRunning is true.
                        LocaleUtil.currentLocale = locale;
                        LocaleUtil.applyLocale(activity, false);
                        LocaleUtil.applyLocale(EasyClickApplication.instance, false);
                        if (MyAccessibilityService.isRunning) {
                            LocaleUtil.applyLocale(EasyClickApplication.instance.getAccessibilityService(), false);
                        }
                    }
                    // For every non-null selection, this screen sets the jumped flag, starts
                    // FunctionNavActivity with new_user set to 1 and then finishes itself.
                    SettingsStore.putBoolean("settings.lang-settings.jumped", true);
                    Intent intent = new Intent(activity, FunctionNavActivity.class);
                    intent.putExtra("new_user", 1);
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            }
            case 5: {
                ModeSettingActivity activity = (ModeSettingActivity) this.owner;
                // Only non-VIP users get the prompt. For VIP users the click has no effect.
                if (!VersionFlags.vip) {
                    activity.showVipPrompt();
                }
                return;
            }
            case 6: {
                VIPCenterActivity activity = (VIPCenterActivity) this.owner;
                BasePopupView popup = new NotificationsDialog(activity);
                popup.popupInfo = new PopupInfo();
                popup.show();
                return;
            }
            default: {
                VIPSubWeeklyActivity activity = (VIPSubWeeklyActivity) this.owner;
                activity.startSubscription();
                return;
            }
        }
    }
}
