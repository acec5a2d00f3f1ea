package com.fast.ax.autoclicker.automatictap.bill;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.CommonDialogUtil;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.VIPSubActivity;
import com.fast.ax.autoclicker.automatictap.ui.presenter.GoSubDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import app.settings.SettingsStore;

/**
 * Free-use limit: without VIP ("terminal.info.vv") at most FREE_SCRIPT_LIMIT scripts may be kept.
 * Adding one more (a new mode script, a copy, an import) is then refused with the script-limit
 * dialog, whose confirm goes to the subscription page.
 */
public final class VipChecker {
    public static final int FREE_SCRIPT_LIMIT = 5;

    /**
     * True when the limit is reached; the limit dialog is then shown, and listener is told when it
     * closes (which 1 after confirm, 0 after cancel or close).
     */
    public static boolean showLimitDialogIfNeeded(Context context, final DialogInterface.OnClickListener listener) {
        if (SettingsStore.getBoolean("terminal.info.vv")
                || ScriptManager.getInstance().getScripts().size() < FREE_SCRIPT_LIMIT) {
            return false;
        }
        BasePopupView dialog = new GoSubDialog(context) {
            @Override
            public void onCreate() {
                View.OnClickListener close = v -> {
                    dismiss();
                    listener.onClick(null, 0);
                };
                findViewById(R.id.dialog_script_limit_close).setOnClickListener(close);
                findViewById(R.id.dialog_script_limit_cancel).setOnClickListener(close);
                findViewById(R.id.dialog_script_limit_confirm).setOnClickListener(v -> {
                    dismiss();
                    // The subscription page opens only when billing is ready and its products
                    // are loaded; otherwise a ready client queries them again and the user is told.
                    PurchaseManager manager = EasyClickApplication.instance.billing;
                    if (manager != null && manager.isBillingReady() && manager.hasSkuDetails()) {
                        getContext().startActivity(new Intent(getContext(), VIPSubActivity.class)
                                .addFlags(getActivity() == null ? Intent.FLAG_ACTIVITY_NEW_TASK : 0));
                    } else {
                        if (manager != null && manager.isBillingReady()) {
                            manager.querySubscriptionDetails();
                        }
                        CommonDialogUtil.showConfirmDialog(getContext(), getContext().getString(R.string.text_billing_client_not_ready));
                    }
                    listener.onClick(null, 1);
                });
            }
        };
        dialog.popupInfo = new PopupInfo();
        dialog.show();
        return true;
    }
}
