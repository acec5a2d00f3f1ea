/*
 * One click handler shared by several screens. The action code fixed at construction picks the
 * branch that runs and the concrete type that target is cast to. The branches close dialogs, open
 * the subscription screen when billing has product details, store permission consent, send the
 * user to accessibility settings, switch the bottom navigation to home, save mode settings, leave
 * the statistics screen, or report a failed subscription. Action and target must be paired as each
 * branch expects, or the cast throws a ClassCastException.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.ui.CommonDialogUtil;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.google.android.material.navigation.NavigationBarView;
import com.lxj.xpopup.core.BasePopupView;
import app.settings.SettingsStore;
import common.VersionFlags;

public final class ButtonActionClickListener implements View.OnClickListener {

    /**
     * Values 0 to 6 each select one named target type. Any other value, for example 7, falls to
     * the default branch, which expects a VIPSubWeeklyActivity.
     */
    public final int action;
    public final LifecycleOwner target;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        LifecycleOwner target = this.target;
        switch (action) {
            case 0: {
                CustomSkinDialog dialog = (CustomSkinDialog) target;
                dialog.dismiss();
                PurchaseManager manager = EasyClickApplication.instance.billing;
                Context context = dialog.activity;
                // The subscription screen opens only when billing exists, is ready and holds
                // product details. A null manager goes straight to the not-ready message without
                // any query.
                if (manager != null && manager.isBillingReady() && (manager.hasSkuDetails())) {
                    Activity activity = dialog.getActivity();
                    Intent intent = new Intent(activity, VIPSubActivity.class);
                    context.startActivity(intent);
                } else {
                    // When billing is ready but has no details, a new subscription details query
                    // starts before the message, so a later tap can find details. The message is
                    // shown in every fallback case.
                    if (manager != null && manager.isBillingReady()) {
                        manager.querySubscriptionDetails();
                    }
                    CommonDialogUtil.showConfirmDialog(context, context.getString(R.string.text_billing_client_not_ready));
                }
                return;
            }
            case 1: {
                PermissionPopupConsentDialog dialog = (PermissionPopupConsentDialog) target;
                AnalyticsHelper.trackClick("dialog_accessibility_agree");
                // The agreement flag is written before the dialog closes and before the popup
                // check runs, so that check runs with consent already stored.
                SettingsStore.putBoolean("settings.permission.agree", true);
                dialog.dismiss();
                HomeFragment.showPermissionPopupIfNeeded(dialog.fragment);
                return;
            }
            case 2: {
                AccessibilitySettingsGuideDialog dialog = (AccessibilitySettingsGuideDialog) target;
                AnalyticsHelper.trackClick("perm_go_to_settings");
                Context context = view.getContext();
                // Only a view whose context is an Activity dismisses the dialog and opens the
                // settings. Otherwise the click is logged and nothing else happens.
                if (context instanceof Activity) {
                    dialog.dismiss();
                    HomeFragment homeFragment = dialog.fragment;
                    Activity activity = homeFragment.requireActivity();
                    Class cls = PermissionGuideV3Activity.class;
                    PermissionGuideV3Activity.openAccessibilitySettings(activity, cls);
                }
                return;
            }
            case 3: {
                BasePopupView dialog = (SearchResultSelectAppDialog) target;
                dialog.dismiss();
                return;
            }
            case 4: {
                MenuFragment fragment = (MenuFragment) target;
                Activity activity = fragment.requireActivity();
                // The cast requires the fragment to be hosted by MainActivity. A null navigation
                // bar is skipped.
                NavigationBarView view2 = ((MainActivity) activity).bottomNavigation;
                if (view2 != null) {
                    view2.setSelectedItemId(R.id.v2_home_menu_1);
                }
                return;
            }
            case 5: {
                ModeSettingActivity activity = (ModeSettingActivity) target;
                // Settings are saved only while VersionFlags.vip is false.
                boolean enabled = VersionFlags.vip;
                if (!enabled) {
                    activity.saveSettings();
                }
                return;
            }
            case 6: {
                StatActivity activity = (StatActivity) target;
                // A newUser value of 2 opens MainActivity through VersionFlags with the last flag
                // true. Any other value only finishes the statistics screen.
                int source = activity.newUser;
                if (source == 2) {
                    Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                    Class targetClass = VersionFlags.keyOf(MainActivity.class);
                    VersionFlags.startActivity(activity, intent, targetClass, true);
                } else {
                    activity.finish();
                }
                return;
            }
            default: {
                VIPSubWeeklyActivity activity = (VIPSubWeeklyActivity) target;
                // Every action outside 0 to 6 reports a failed result to the weekly subscription
                // screen.
                activity.onSubscribeResult(false);
                return;
            }
        }
    }

    /**
     * The constructor takes target first and action second, the reverse of the field order.
     */
    public ButtonActionClickListener(LifecycleOwner target, int action) {
        this.action = action;
        this.target = target;
    }
}
