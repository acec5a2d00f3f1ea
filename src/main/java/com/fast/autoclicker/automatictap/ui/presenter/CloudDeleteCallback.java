/*
 * Continues a cloud delete after the sign-in that DeleteCloudScriptListener starts when no token
 * is stored. On success, the returned uid goes to a CloudDeleteTask that runs under a loading
 * popup. On failure, a FeedbackErrorToast is posted to the application handler.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;

import auth.AuthCallback;

public final class CloudDeleteCallback implements AuthCallback
{
	public final DeleteCloudScriptListener parent;

	public CloudDeleteCallback(DeleteCloudScriptListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onAuthorized(String uid)
	{
		PopupTaskStarter.startLoadingTask(parent.listener.presenter.activity,
				new CloudDeleteTask(this, uid),
				R.string.text_progressing);
	}

	@Override
	public void showError()
	{
		EasyClickApplication.instance.handler.post(new FeedbackErrorToast(this));
	}

}
