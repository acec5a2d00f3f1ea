package com.fast.autoclicker.automatictap.ui.presenter;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.VipChecker;
import com.fast.ax.autoclicker.automatictap.ui.presenter.DialogShower;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ProgressDialogHelper;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.lxj.xpopup.core.BasePopupView;
import account.BackupRestorer;
import com.lxj.xpopup.core.PopupInfo;
import flags.VersionFlags;
import com.lxj.xpopup.interfaces.OnSelectListener;
import app.settings.SettingsStore;

/**
 * Handles the positions of the menu built in ScriptMenuPresenter.showMoreMenu: 0 copy, 1 share, 2
 * local delete, 3 cloud delete.
 */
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
			// When VipChecker shows its limit dialog, copying stops there.
			if (VipChecker.showLimitDialogIfNeeded(presenter.activity, new NoOpClickListener())) return;
			BasePopupView copyPopup = new ScriptItemMorePresenter$1$1(this, presenter.activity);
			copyPopup.a = new PopupInfo();
			copyPopup.w();
		}

		if (position == 1)
		{
			AnalyticsHelper.trackClick("script_share");
			// The VIP flag is re-read from settings on every share and cloud delete. Without it
			// only the ScriptItemMorePresenter$2 popup is shown and nothing else runs.
			VersionFlags.vipEnabled = SettingsStore.getBoolean("terminal.info.vv");
			if (!VersionFlags.vipEnabled)
			{
				BasePopupView vipPopup = new ScriptItemMorePresenter$2(presenter.activity);
				vipPopup.a = new PopupInfo();
				vipPopup.w();

				return;
			}
			String token = SettingsStore.getString("terminal.info.token");
			// With no stored token, sharing waits for login through ShareLoginCallback; otherwise
			// it starts right away.
			if (token == null || token.isEmpty())
			{
				new BackupRestorer().requestLogin(presenter.activity,
						new ShareLoginCallback(this));
			}
			else
			{
				ProgressDialogHelper.startLoadingTask(presenter.activity,
						new ShareScriptCallback(this),
						R.string.text_progressing);
			}
		}
		if (position == 3)
		{
			AnalyticsHelper.trackClick("script_delete_p");
			VersionFlags.vipEnabled = SettingsStore.getBoolean("terminal.info.vv");
			if (!VersionFlags.vipEnabled)
			{
				BasePopupView vipPopup = new ScriptItemMorePresenter$2(presenter.activity);
				vipPopup.a = new PopupInfo();
				vipPopup.w();

				return;
			}


			DialogShower.showDialog(presenter.activity,
					R.string.dialog_delete_script_from_cloud,
					new DeleteCloudScriptListener(this));
		}
		if (position == 2)
		{
			AnalyticsHelper.trackClick("script_delete");
			// Local delete has no VIP check, unlike the cloud delete at position 3.
			DialogShower.showDialog(presenter.activity,
					R.string.dialog_delete_script,
					new LocalDeleteListener(this));
		}
	}
}
