/*
 * Dispatches a choice from the script popup menu by position, in the title order of
 * ScriptMenuPresenter.showMoreMenu: 0 copy, 1 share, 2 local delete, 3 cloud delete. Each branch
 * records an analytics click first. Share and cloud delete need the VIP flag from settings. The
 * later token and confirmation steps are handed to other listeners, which reach state through this
 * object's presenter.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.VipChecker;
import com.fast.ax.autoclicker.automatictap.ui.presenter.DialogShower;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.lxj.xpopup.core.BasePopupView;
import app.backup.BackupRestorer;
import com.lxj.xpopup.core.PopupInfo;
import common.VersionFlags;
import com.lxj.xpopup.interfaces.OnSelectListener;
import app.settings.SettingsStore;

public final class MenuItemClickListener implements OnSelectListener
{
	public final ScriptMenuPresenter presenter;

	public MenuItemClickListener(ScriptMenuPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public void onSelect(int position)
	{
		if (position == 0)
		{
			AnalyticsHelper.trackClick("script_copy");
			// If VipChecker shows its limit dialog and returns true, the copy stops here.
			if (VipChecker.showLimitDialogIfNeeded(presenter.activity, new NoOpClickListener())) return;
			// The rename dialog receives this listener; each popup built here gets a fresh
			// PopupInfo before show().
			BasePopupView copyPopup = new ScriptRenameDialog(this, presenter.activity);
			copyPopup.popupInfo = new PopupInfo();
			copyPopup.show();
		}

		if (position == 1)
		{
			AnalyticsHelper.trackClick("script_share");
			// The VIP flag is re-read from settings on every share and cloud delete. Without it
			// only the VipRequiredDialog popup is shown and nothing else runs.
			VersionFlags.vip = SettingsStore.getBoolean("terminal.info.vv");
			if (!VersionFlags.vip)
			{
				BasePopupView vipPopup = new VipRequiredDialog(presenter.activity);
				vipPopup.popupInfo = new PopupInfo();
				vipPopup.show();

				return;
			}
			String token = SettingsStore.getString("terminal.info.token");
			// With no token, sign-in runs first through ShareLoginCallback; with a token, the
			// share starts at once under a loading popup.
			if (token == null || token.isEmpty())
			{
				new BackupRestorer().signIn(presenter.activity,
						new ShareLoginCallback(this));
			}
			else
			{
				PopupTaskStarter.startLoadingTask(presenter.activity,
						new ShareScriptCallback(this),
						R.string.text_progressing);
			}
		}
		if (position == 3)
		{
			AnalyticsHelper.trackClick("script_delete_p");
			VersionFlags.vip = SettingsStore.getBoolean("terminal.info.vv");
			if (!VersionFlags.vip)
			{
				BasePopupView vipPopup = new VipRequiredDialog(presenter.activity);
				vipPopup.popupInfo = new PopupInfo();
				vipPopup.show();

				return;
			}


			// Cloud delete only asks for confirmation here; the token check happens in
			// DeleteCloudScriptListener.
			DialogShower.showDialog(presenter.activity,
					R.string.dialog_delete_script_from_cloud,
					new DeleteCloudScriptListener(this));
		}
		if (position == 2)
		{
			AnalyticsHelper.trackClick("script_delete");
			// Local delete has no VIP check.
			DialogShower.showDialog(presenter.activity,
					R.string.dialog_delete_script,
					new LocalDeleteListener(this));
		}
	}
}
