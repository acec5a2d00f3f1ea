/*
 * Posted by CloudDeleteCallback.showError to the application handler. When run, it shows a short
 * toast with the feed_back_error_3 text on the activity reached through
 * callback.parent.listener.presenter.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

import android.widget.Toast;
import com.fast.ax.autoclicker.automatictap.R;
import com.google.android.play.core.appupdate.d_2;

public final class FeedbackErrorToast implements Runnable
{
	public final CloudDeleteCallback callback;

	public FeedbackErrorToast(CloudDeleteCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void run()
	{
		d_2.showToast(callback.parent.listener.presenter.activity, callback.parent.listener.presenter.activity.getString(R.string.feed_back_error_3),
				Toast.LENGTH_SHORT);
	}
}
