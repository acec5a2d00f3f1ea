/*
 * Handles the confirm button of the delete-from-cloud dialog. With no stored token, it starts
 * sign-in with a CloudDeleteCallback and stops. Otherwise it runs a loading task that first
 * validates the stored token with the server. Only if the token is valid does it ask
 * ScriptListStore for the script's remote status. Both stages map their results to the integer
 * codes that CloudDeleteTask uses.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

import android.widget.Toast;
import android.content.DialogInterface;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.CommonResponse;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;
import com.google.android.play.core.appupdate.d_2;

import app.backup.BackupRestorer;
import app.backup.ScriptListStore;
import retrofit2.Response;
import app.settings.SettingsStore;

public final class DeleteCloudScriptListener implements DialogInterface.OnClickListener
{
	public final MenuItemClickListener listener;

	public DeleteCloudScriptListener(MenuItemClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// 1 is the confirm button of the app's dialog
		if (which != 1) return;
		// Null and empty both count as signed out; the token is cleared to an empty string
		// whenever the server rejects it.
		final String token = SettingsStore.getString("terminal.info.token");
		if (token == null || token.isEmpty())
		{
			new BackupRestorer()
					.signIn(listener.presenter.activity, new CloudDeleteCallback(this));
			return;
		}
		PopupTaskStarter.startLoadingTask(listener.presenter.activity, new UiCallbackTask()
		{
			@Override
			public void afterRunOnUI(Object o)
			{
				Integer result = (Integer) o;
				// Same code-to-toast mapping as CloudDeleteTask: 0 success, 1 invalid token, 2 and
				// 4 failure, 5 no data; any other code shows no toast.
				if (result == 0)
				{
					d_2.showToast(listener.presenter.activity, listener.presenter.activity.getString(R.string.toast_script_delete_success),
							Toast.LENGTH_SHORT);
				} else if (result == 1)
				{
					d_2.showToast(listener.presenter.activity, listener.presenter.activity.getString(R.string.token_invalid), Toast.LENGTH_SHORT);
				} else if (result == 2)
				{
					d_2.showToast(listener.presenter.activity, listener.presenter.activity.getString(R.string.toast_script_delete_fail),
							Toast.LENGTH_SHORT);
				}else if (result == 4)
				{
					d_2.showToast(listener.presenter.activity, listener.presenter.activity.getString(R.string.toast_script_delete_fail),
							Toast.LENGTH_SHORT);
				} else if (result == 5)
				{
					d_2.showToast(listener.presenter.activity, listener.presenter.activity.getString(R.string.toast_script_delete_no_data),
							Toast.LENGTH_SHORT);
				}
				listener.presenter.refreshList();
			}

			@Override
			public Object run()
			{
				// 0: token valid, 1: token unknown to the server, 2: request failed
				int ret = 2;
				try
				{
					Response<CommonResponse> exec = RetroManager.getInstance()
							.getApiService()
							.validToken(token)
							.execute();
					// An unsuccessful HTTP response leaves ret at its initial value of 2, which
					// shows the failure toast.
					if (exec.isSuccessful())
					{
						CommonResponse responseObject = exec.body();
						if (responseObject.getCode() == 200)
						{
							ret = 0;
						}
						else if (responseObject.getCode() == 404)
						{
							ret = 1;
						}
						else
						{
							ret = 2;
						}
					}
				}
				catch (Exception e)
				{
					// Any exception, not only IOException, counts as a failed request.
					ret = 2;
				}
				if (ret == 1)
				{
					// A token the server does not know is cleared, so the next attempt goes
					// through sign-in.
					SettingsStore.putString("terminal.info.token", "");
					return 1;
				}
				else if (ret == 2) return 2;
				else
				{
					// Reached only when validation returned 200. Example: checkRemoteStatus gives
					// 2, the script is removed locally and 5 is returned, which shows the no-data
					// toast; an unlisted code is returned as it is.
					ret = ScriptListStore.checkRemoteStatus(listener.presenter.script);
					if (ret == 0)
					{
						ScriptManager.getInstance()
								.remove(listener.presenter.script);
						ScriptManager.getInstance()
								.save(listener.presenter.activity);
						return 0;
					}
					else if (ret == 1)
					{
						SettingsStore.putString("terminal.info.token", "");
						return 1;
					}
					else if (ret == 2)
					{
						ScriptManager.getInstance()
								.remove(listener.presenter.script);
						ScriptManager.getInstance()
								.save(listener.presenter.activity);
						return 5;
					}
					else if (ret == 4)
					{
						return 4;
					}
					return ret;
				}
			}
		}, R.string.text_progressing);
		// Runs as soon as the task has been started, in addition to the refresh in afterRunOnUI.
		listener.presenter.refreshList();
	}
}
