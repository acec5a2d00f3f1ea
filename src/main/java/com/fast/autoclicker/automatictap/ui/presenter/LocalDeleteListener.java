/*
 * Deletes the selected script from the device only, with no token or network step. On the dialog's
 * confirm button it removes the script from the presenter's list and from ScriptManager and saves.
 * It then shows a success toast and republishes the list.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

import android.widget.Toast;
import android.content.DialogInterface;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;
import com.google.android.play.core.appupdate.d_2;

public final class LocalDeleteListener implements DialogInterface.OnClickListener
{
	public final MenuItemClickListener menu;

	public LocalDeleteListener(MenuItemClickListener menu)
	{
		this.menu = menu;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// 1 is the confirm button of the app's dialog
		if (which == 1)
		{
			PopupTaskStarter.startTask(new UiCallbackTask()
			{
				@Override
				public Object run()
				{
					// Removing the script from presenter.scripts keeps the list that refreshList
					// copies in step with ScriptManager.
					menu.presenter.scripts.remove(menu.presenter.script);
					ScriptManager.getInstance()
							.remove(menu.presenter.script);
					ScriptManager.getInstance()
							.save(menu.presenter.activity);
					return Boolean.TRUE;
				}

				@Override
				public void afterRunOnUI(Object o)
				{
					// The Boolean from run() is not inspected, so the success toast is always
					// shown.
					d_2.showToast(menu.presenter.activity,
							menu.presenter.activity.getString(R.string.toast_script_local_delete_success),
							Toast.LENGTH_SHORT);
					menu.presenter.refreshList();
				}
			});
		}
	}
}
