/*
 * Handles one click in one of seven ways, chosen by the type given at construction, and casts the
 * stored LifecycleOwner to the screen that type expects. Types 1, 2, 3 and 5 open the backup page
 * from the menu fragment, switch CustomSizeActivity to its first tab, start a mode from
 * ModeActivity, and open the language page from MoreActivity. Any type outside 0 to 5 restores
 * subscription purchases on VIPSubActivity behind a progress dialog. Every branch returns right
 * after its work, so the order of the cases in the switch does not change which one runs.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.bill.VipChecker;
import com.fast.ax.autoclicker.automatictap.ui.activity.BackupActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.LanguageActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.fast.ax.autoclicker.automatictap.ui.presenter.InProgressDialog;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import common.VersionFlags;
import com.lxj.xpopup.core.PopupInfo;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick. Values outside 0 to 5 go to the default
     * restore-purchases branch.
     */
    public final int type;
    /**
     * Each branch casts this to a different screen type. If the target does not match the type,
     * the click throws ClassCastException.
     */
    public final LifecycleOwner target;

    public ActionClickListener2(final LifecycleOwner target, final int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            default:
                final VIPSubActivity activity = ((VIPSubActivity) target);
                final PurchaseManager p = EasyClickApplication.instance.billing;
                // Billing readiness is checked only through isBillingReady. When it returns false
                // the click does nothing at all, and no dialog appears.
                if (p.isBillingReady()) {
                    final PopupInfo popupConfig = new PopupInfo();
                    // The user cannot dismiss the progress dialog. The dialog is handed to the
                    // RestorePurchaseCallback purchase listener.
                    popupConfig.dismissOnTouchOutside = popupConfig.dismissOnBackPressed = (Boolean.FALSE);
                    final InProgressDialog dialog = new InProgressDialog(activity);
                    dialog.popupInfo = popupConfig;
                    dialog.show();
                    // The callback is set on the PurchaseManager before any query starts, so it is
                    // already in place when querySubscriptionPurchases runs.
                    p.purchaseListener = new RestorePurchaseCallback(activity, dialog);
                    // The purchases query starts only when billingClient.isReady() returns true.
                    // Otherwise the listener is still assigned.
                    if (p.billingClient.isReady()) {
                        p.querySubscriptionPurchases();
                    }
                }
                return;
            case 5:
                final MoreActivity activity_9 = ((MoreActivity) target);
                AnalyticsHelper.trackClick("menu_language_1");
                // Opens LanguageActivity through VersionFlags.startActivity, using the key from
                // VersionFlags.keyOf and false. The other page launches in this listener use the
                // same call shape.
                VersionFlags.startActivity(activity_9,
                        new Intent(activity_9, LanguageActivity.class), VersionFlags.keyOf(LanguageActivity.class),
                        false);
                return;
            // Type 4 opens the StopTimePickerDialog popup with a default PopupInfo.
            case 4:
                final ModeSettingActivity activity_8 = ((ModeSettingActivity) target);
                final StopTimePickerDialog settingDialog = new StopTimePickerDialog(activity_8, activity_8);
                settingDialog.popupInfo = new PopupInfo();
                settingDialog.show();
                return;
            case 3:
                final ModeActivity activity_7 = ((ModeActivity) target);
                // While the mode is already running, the click does nothing.
                if (!activity_7.running) {
                    // Returns true when VipChecker shows its limit dialog, with a
                    // ModeExitDialogListener attached. In that case the start dialog is skipped.
                    final boolean limitDialogShown =
                            VipChecker.showLimitDialogIfNeeded(activity_7,
                                    new ModeExitDialogListener(activity_7));
                    if (!limitDialogShown) {
                        // Only when checkAndRequest returns true is the click logged and
                        // ModeStartDialog shown. The event name has the activity's mode appended,
                        // so mode 2 logs start_mode_2.
                        if (PermissionChecker.checkAndRequest(activity_7)) {
                            AnalyticsHelper.trackClick("start_mode_" + activity_7.mode);
                            final ModeStartDialog moreDialog = new ModeStartDialog(activity_7, activity_7);
                            moreDialog.popupInfo = new PopupInfo();
                            moreDialog.show();
                        }
                    }
                }
                return;
            // Type 2 switches CustomSizeActivity to its first tab. Tab 1 gets its plain icon and
            // black text, tab 2 gets its _f icon and grey text, the panel-size and float-menu
            // containers are shown, and the target-size and icon containers are hidden.
            // SectionClickListener type 2 sets the opposite state.
            case 2:
                final CustomSizeActivity activity_6 = ((CustomSizeActivity) target);
                ((ImageView) activity_6.findViewById(R.id.iv_custom_size_tab_1)).setImageResource(R.mipmap.v3_custom_size_tab_icon_1);
                ((TextView) activity_6.findViewById(R.id.tv_custom_size_tab_1)).setTextColor(activity_6.getColor(R.color.common_text_black));
                ((ImageView) activity_6.findViewById(R.id.iv_custom_size_tab_2)).setImageResource(R.mipmap.v3_custom_size_tab_icon_2_f);
                ((TextView) activity_6.findViewById(R.id.tv_custom_size_tab_2)).setTextColor(activity_6.getColor(R.color.common_text_grey));
                final View sizeShow = activity_6.findViewById(R.id.ll_panel_size_show);
                final View targetShow = activity_6.findViewById(R.id.ll_target_size_show);
                sizeShow.setVisibility(View.VISIBLE);
                targetShow.setVisibility(View.GONE);
                final View floatSettings = activity_6.findViewById(R.id.ll_float_menu_settings_container);
                final View iconSettings = activity_6.findViewById(R.id.ll_icon_settings_container);
                floatSettings.setVisibility(View.VISIBLE);
                iconSettings.setVisibility(View.GONE);
                return;
            case 1:
                final MenuFragment fragment = ((MenuFragment) target);
                AnalyticsHelper.trackClick("iv_home_backup");
                // requireActivity is called twice, once for the intent and once for the launch. It
                // throws if the fragment is not attached to an activity.
                final Intent openBackupPage = new Intent(fragment.requireActivity(), BackupActivity.class);
                VersionFlags.startActivity(fragment.requireActivity(), openBackupPage, VersionFlags.keyOf(BackupActivity.class),
                        false);
                return;
            // Type 0 expects a SearchResultStartDialog.
            case 0:
                ((SearchResultStartDialog) target).dismiss();
                return;
        }
    }
}
