/*
 * Handles the start button of the script list dialog. When the terminal.info.vv setting is true,
 * it runs the script through MenuFragment.runScript. Otherwise it opens the subscription page or
 * shows a billing-not-ready notice. All of this goes through the dialog's owner fragment and runs
 * after the dialog has been dismissed.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.CommonDialogUtil;
import app.settings.SettingsStore;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class StartModeClickListener2 implements View.OnClickListener {
    public final ScriptListStartDialog parent;
    public final EClickScript script;
    public final BaseQuickAdapter adapter;

    public StartModeClickListener2(final ScriptListStartDialog parent, final EClickScript script,
                                   final BaseQuickAdapter adapter) {
        super();
        this.parent = parent;
        this.script = script;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // parent.dismiss() runs before the flag check, so it happens on every click, whichever branch
        // follows.
        parent.dismiss();
        // The setting is read from SettingsStore at click time.
        final boolean vv = SettingsStore.getBoolean("terminal.info.vv");
        // Without the flag, open the subscription page or report that billing is not ready
        if (!vv) {
            PurchaseManager billing = EasyClickApplication.instance.billing;
            // The VIP page opens only when billing exists, is ready and has SKU details. It is
            // launched from the owner fragment, with the dialog's activity as the intent context.
            if (billing != null && billing.isBillingReady() && billing.hasSkuDetails()) {
                final Intent vipIntent = new Intent(parent.getActivity(), VIPSubActivity.class);
                parent.owner.fragment.startActivity(vipIntent);
            } else {
                // If billing is ready but has no SKU details, a details query starts before the
                // notice. If billing is null or not ready, only the notice is shown.
                if (billing != null && billing.isBillingReady()) {
                    billing.querySubscriptionDetails();
                }
                final String resultValue = parent.owner.fragment.getString(R.string.text_billing_client_not_ready);
                CommonDialogUtil.showConfirmDialog(parent.getContext(), resultValue);
            }
        } else {
            // Passes 1 and true, the same arguments that ScriptStartClickListener gives to
            // ScriptSearchActivity.startScript.
            MenuFragment.runScript(parent.owner.fragment, 1, true, script, adapter);
        }
    }
}
