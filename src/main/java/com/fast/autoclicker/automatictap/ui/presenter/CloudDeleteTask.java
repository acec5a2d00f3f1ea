/*
 * Runs a cloud delete for a user who has just signed in. run() logs in with the uid, stores the
 * returned token, asks ScriptListStore for the script's remote status, updates local storage and
 * returns an integer code. afterRunOnUI turns that code into a toast and republishes the
 * presenter's script list. The activity, script and list are all read through
 * callback.parent.listener.presenter.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

import android.widget.Toast;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.api.LoginModel;
import com.fast.ax.autoclicker.automatictap.api.LoginResponse;
import com.fast.ax.autoclicker.automatictap.api.LoginVO;
import com.fast.ax.autoclicker.automatictap.api.RetroManager;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.util.DeviceInfo;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;
import com.google.android.play.core.appupdate.d_2;

import app.backup.ScriptListStore;
import app.settings.SettingsStore;

import java.io.IOException;

import retrofit2.Response;

public final class CloudDeleteTask implements UiCallbackTask
{
	public final CloudDeleteCallback callback;
	public final String uid;

	public CloudDeleteTask(CloudDeleteCallback callback, String uid)
	{
		this.callback = callback;
		this.uid = uid;
	}

	@Override
	public void afterRunOnUI(Object o)
	{
		// run() returns only Integer values, so the cast holds for its result. Codes 0, 1, 2, 4
		// and 5 each pick a toast, with 2 and 4 sharing the failure text. Any other code, such as
		// an unlisted status passed through from checkRemoteStatus, shows no toast.
		Integer result = (Integer) o;
		if (result == 0)
		{
			d_2.showToast(callback.parent.listener.presenter.activity,
					callback.parent.listener.presenter.activity.getString(R.string.toast_script_delete_success),
					Toast.LENGTH_SHORT);
		}
		else if (result == 1)
		{
			d_2.showToast(callback.parent.listener.presenter.activity,
					callback.parent.listener.presenter.activity.getString(R.string.token_invalid),
					Toast.LENGTH_SHORT);
		}
		else if (result == 2)
		{
			d_2.showToast(callback.parent.listener.presenter.activity,
					callback.parent.listener.presenter.activity.getString(R.string.toast_script_delete_fail),
					Toast.LENGTH_SHORT);
		}else if (result == 4)
		{
			d_2.showToast(callback.parent.listener.presenter.activity,
					callback.parent.listener.presenter.activity.getString(R.string.toast_script_delete_fail),
					Toast.LENGTH_SHORT);
		}
		else if (result == 5)
		{
			d_2.showToast(callback.parent.listener.presenter.activity,
					callback.parent.listener.presenter.activity.getString(R.string.toast_script_delete_no_data),
					Toast.LENGTH_SHORT);
		}
		// Runs for every code, including failures, so the list is republished even when nothing
		// was removed.
		callback.parent.listener.presenter.refreshList();
	}


	@Override
	public Object run()
	{
		// Log in with the received uid, store the new token, then delete the script remotely
		LoginVO loginVO = new LoginVO();
		// The login request carries the uid from sign-in together with the device name.
		loginVO.setUid(uid);
		loginVO.setDeviceModel(DeviceInfo.getDeviceName());
		try
		{
			Response<LoginResponse> exec = RetroManager.getInstance()
					.getApiService()
					.login(loginVO)
					.execute();
			if (exec.isSuccessful())
			{
				LoginResponse responseObject = exec.body();
				LoginModel loginModel = responseObject.getObj();
				if (loginModel != null && loginModel.getToken() != null)
				{
					// The new token is saved under terminal.info.token before the remote check;
					// DeleteCloudScriptListener reads the same key.
					SettingsStore.putString("terminal.info.token", loginModel.getToken());

					// Example: a status of 2 removes the script locally and returns 5, so the user
					// sees the no-data toast rather than the failure one.
					int ret = ScriptListStore.checkRemoteStatus(callback.parent.listener.presenter.script);
					if (ret == 0)
					{
						// The script is removed from the presenter's list as well as from
						// ScriptManager and then saved, so the later refreshList no longer shows
						// it.
						callback.parent.listener.presenter.scripts.remove(callback.parent.listener.presenter.script);
						ScriptManager.getInstance()
								.remove(callback.parent.listener.presenter.script);
						ScriptManager.getInstance()
								.save(callback.parent.listener.presenter.activity);
						return 0;
					}
					else if (ret == 1)
					{
						// Clearing the token to an empty string sends the next cloud delete back
						// through sign-in, because DeleteCloudScriptListener treats empty the same
						// as null.
						SettingsStore.putString("terminal.info.token", "");
						return 1;
					}
					else if (ret == 2)
					{
						callback.parent.listener.presenter.scripts.remove(callback.parent.listener.presenter.script);
						ScriptManager.getInstance()
								.remove(callback.parent.listener.presenter.script);
						ScriptManager.getInstance()
								.save(callback.parent.listener.presenter.activity);
						return 5;
					}
					else if (ret == 4)
					{
						return 4;
					}
					return ret;
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// An IOException, an unsuccessful login response or a missing token all end here with code
		// 4, which shows the delete-failure toast.
		return 4;
	}
}
