/*
 * Handles a confirm or cancel click on one of four popup types. Kind 1 closes a
 * RestoreConfirmDialog and then either opens VIPSubActivity, if billing can sell, or shows a
 * billing-not-ready dialog. Kinds 0, 2 and above only dismiss, and kinds 2 and above also notify
 * the popup's cancel callback.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.ui.CommonDialogUtil;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.VIPSubActivity;

/**
 * Each kind expects its own target type: 0 a MergeScriptRenameDialog, 1 a RestoreConfirmDialog, 2 an
 * EditPreClickDialog, and any other value a StopConfigPopupView. A mismatch throws
 * ClassCastException.
 */
public final class ScriptDialogActionClickListener implements View.OnClickListener {
  public final KeyEvent.Callback target;
  public final int kind;

  public ScriptDialogActionClickListener(final KeyEvent.Callback target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        final MergeScriptRenameDialog dilaog = (MergeScriptRenameDialog) target;
        dilaog.dismiss();
        return;
      case 1:
        RestoreConfirmDialog dialog = (RestoreConfirmDialog) target;
        // dismiss() runs before the billing check, whichever branch follows.
        dialog.dismiss();
        PurchaseManager purchaseManager = EasyClickApplication.instance.billing;
        ScriptRestoreDialog restoreDialog = dialog.restoreDialog;
        // All three checks must pass to open the subscription screen. For example, if billing is
        // ready but hasSkuDetails is false, details are queried and the not-ready dialog still
        // appears; with a null manager, only the dialog appears.
        if (null != purchaseManager && purchaseManager.isBillingReady()
            && purchaseManager.hasSkuDetails()) {
          Intent intent = new Intent(dialog.getActivity(), VIPSubActivity.class);
          // The intent is built from the dialog's activity but started from the restore fragment's
          // activity, and requireActivity throws if the fragment is detached.
          restoreDialog.fragment.requireActivity().startActivity(intent);
        }
        else {
          if (null != purchaseManager && purchaseManager.isBillingReady()) {
            purchaseManager.querySubscriptionDetails();
          }
          CommonDialogUtil.showConfirmDialog(
              restoreDialog.fragment.requireActivity(),
              restoreDialog.fragment.requireActivity().getString(R.string.text_billing_client_not_ready));
        }
        return;
      case 2:
        EditPreClickDialog popup = (EditPreClickDialog) target;
        popup.dismiss();
        if (null != popup.callback) {
          // A null callback is skipped; the cancel notice comes after dismiss(), as in
          // PopupCancelClickListener.
          popup.callback.onCancel();
        }
        return;
      default:
        StopConfigPopupView popupView = (StopConfigPopupView) target;
        popupView.dismiss();
        if (null != popupView.callback) {
          popupView.callback.onCancel();
        }
        return;
    }
  }
}
