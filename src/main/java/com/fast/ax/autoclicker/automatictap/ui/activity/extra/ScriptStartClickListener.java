/*
 * Runs the chosen script from the search result dialog when the terminal.info.vv setting is true.
 * Otherwise it opens VIPSubActivity if billing is ready and has SKU details, or shows the
 * billing-not-ready notice.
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

/**
 * Same flow as StartModeClickListener2 for the search screen, except that parent.dismiss() runs last,
 * after whichever branch was taken.
 */
public final class ScriptStartClickListener implements View.OnClickListener {
    public final SearchResultStartDialog parent;
    public final EClickScript script;
    public final BaseQuickAdapter adapter;

    public ScriptStartClickListener(final SearchResultStartDialog parent,
                                    final EClickScript script,
                                    final BaseQuickAdapter adapter) {
        super();
        this.parent = parent;
        this.script = script;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The setting is read again on every click, so a change takes effect on the next tap.
        final boolean vv = SettingsStore.getBoolean("terminal.info.vv");
        // Without the flag, open the subscription page or report that billing is not ready
        if (!vv) {
            PurchaseManager billing = EasyClickApplication.instance.billing;
            // All three checks must pass. billing is null-checked before each use.
            if (billing != null && billing.isBillingReady() && billing.hasSkuDetails()) {
                final Intent vipIntent = new Intent(parent.getActivity(), VIPSubActivity.class);
                parent.owner.activity.startActivity(vipIntent);
            } else {
                // If billing is ready but has no SKU details, a details query starts before the
                // notice is shown. If billing is null or not ready, only the notice appears.
                if (billing != null && billing.isBillingReady()) {
                    billing.querySubscriptionDetails();
                }
                final String resultValue = parent.owner.activity.getString(R.string.text_billing_client_not_ready);
                CommonDialogUtil.showConfirmDialog(parent.getContext(), resultValue);
            }
        } else {
            // Passes 1 and true, together with the script and adapter, to
            // ScriptSearchActivity.startScript, started from the owner activity.
            ScriptSearchActivity.startScript(parent.owner.activity, 1, true, script, adapter);
        }
        parent.dismiss();
    }
}
