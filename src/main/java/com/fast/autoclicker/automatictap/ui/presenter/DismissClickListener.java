package com.fast.autoclicker.automatictap.ui.presenter;

import android.view.View;

/**
 * Click listener that only calls popup.i().
 */
public final class DismissClickListener implements View.OnClickListener
{
	public final ScriptItemMorePresenter$2 popup;

	public DismissClickListener(ScriptItemMorePresenter$2 popup)
	{
		this.popup = popup;
	}

	@Override
	public void onClick(View v)
	{
		popup.i();
	}
}
