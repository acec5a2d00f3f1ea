/*
 * A click handler shared by several dialogs, with the action code picking the branch. The branches
 * forward a click to a DialogInterface listener, open the VIP subscription screen from the backup
 * prompt, cancel the stop-condition editor, close the import dialog, or open PraiseDialog.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.ui.CommonDialogUtil;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.VIPSubActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.core.PopupInfo;

@SuppressWarnings("ALL")
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Actions 0, 1, 3 and 4 have their own cases, and any other value, 2 included, falls to
     * default. The target must match the cast of whichever branch runs, or a ClassCastException is
     * thrown.
     */
    public final int action;
    public final Object target;

    public DialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    // action selects which dialog the target is and what the click does
    @Override
    public final void onClick(View v) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            // This branch passes a null dialog and which = 0. PopupButtonClickListener's case 0
            // sends 1 to the same kind of callback, so which is how that callback tells the two
            // apart.
            case 0: {
                ((DialogInterface.OnClickListener) target).onClick(null, 0);
                return;
            }
            case 1: {
                BackupConfirmDialog dialog = (BackupConfirmDialog) target;
                // The prompt is dismissed first, so it closes whether or not billing is usable.
                dialog.dismiss();
                PurchaseManager manager = EasyClickApplication.instance.billing;
                ScriptBackupDialog backupDialog = dialog.backupDialog;
                // The subscription screen opens only when billing exists, is ready and already has
                // SKU details. Otherwise the billing-not-ready message is shown.
                if (manager != null && manager.isBillingReady() && manager.hasSkuDetails()) {
                    Intent intent = new Intent(dialog.getActivity(), VIPSubActivity.class);
                    backupDialog.fragment.requireActivity().startActivity(intent);
                } else {
                    // A ready manager that lacks details also triggers a details query, while a
                    // null or unready manager gets only the message.
                    if (manager != null && manager.isBillingReady()) {
                        manager.querySubscriptionDetails();
                    }
                    CommonDialogUtil.showConfirmDialog(backupDialog.fragment.requireActivity(), backupDialog.fragment.requireActivity().getString(R.string.text_billing_client_not_ready));
                }
                return;
            }
            case 3: {
                EditScriptStopCondDialog stopCondDialog = (EditScriptStopCondDialog) target;
                stopCondDialog.dismiss();
                StopCondCallback callback = stopCondDialog.callback;
                if (callback != null) {
                    callback.onCancel();
                }
                return;
            }
            case 4: {
                ImportScriptDialog configDialog = (ImportScriptDialog) target;
                configDialog.dismiss();
                return;
            }
            // Any action without a case above treats the target as a PraisePreDialog.
            default: {
                PraisePreDialog preDialog = (PraisePreDialog) target;
                AnalyticsHelper.trackClick("praise_rate");
                BasePopupView basePopupView = new PraiseDialog(preDialog.getContext());
                PopupInfo config = new PopupInfo();
                // One chained assignment sets both flags to FALSE, so the praise dialog closes
                // neither on an outside touch nor on back press.
                config.dismissOnTouchOutside = config.dismissOnBackPressed = Boolean.FALSE;
                basePopupView.popupInfo = config;
                basePopupView.show();
                preDialog.dismiss();
                return;
            }
        }
    }
}
