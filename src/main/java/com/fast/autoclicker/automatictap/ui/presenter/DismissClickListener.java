/*
 * Implements View.OnClickListener around the single VipRequiredDialog given at construction, which
 * is never replaced.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

import android.view.View;

/**
 * Click listener that only calls popup.dismiss().
 */
public final class DismissClickListener implements View.OnClickListener
{
	public final VipRequiredDialog popup;

	public DismissClickListener(VipRequiredDialog popup)
	{
		this.popup = popup;
	}

	@Override
	public void onClick(View v)
	{
		popup.dismiss();
	}
}
