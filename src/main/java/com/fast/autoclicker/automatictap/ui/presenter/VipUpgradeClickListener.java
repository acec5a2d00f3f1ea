/*
 * Handles the upgrade button of VipRequiredDialog. After closing the dialog, it opens
 * VIPSubActivity when billing is ready and SKU details are loaded. Otherwise it shows a
 * billing-not-ready dialog.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.ui.CommonDialogUtil;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.VIPSubActivity;

public final class VipUpgradeClickListener implements View.OnClickListener
{
	public final VipRequiredDialog popup;

	public VipUpgradeClickListener(VipRequiredDialog popup)
	{
		this.popup = popup;
	}

	@Override
	public void onClick(View v)
	{
		// popup.dismiss() is called before either branch, whatever the billing state.
		popup.dismiss();
		PurchaseManager bm = EasyClickApplication.instance.billing;
		if (bm != null && bm.isBillingReady() && bm.hasSkuDetails())
		{
			Intent intent = new Intent(popup.getActivity(), VIPSubActivity.class);
			popup.getActivity().startActivity(intent);
		}
		else
		{
			// If billing is ready but has no SKU details yet, subscription details are requested
			// before the dialog is shown. With a null or unready client, only the dialog appears.
			if (bm != null && bm.isBillingReady())
			{
				bm.querySubscriptionDetails();
			}
			CommonDialogUtil.showConfirmDialog(popup.getActivity(), popup.getActivity().getString(R.string.text_billing_client_not_ready));
		}
	}
}
