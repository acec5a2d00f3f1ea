/*
 * Holds one target object and implements several callback interfaces. Each method casts target to
 * the type its callback needs, so an instance works only for the callback matching the object it
 * was built with. Any other method fails with ClassCastException.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.fast.ax.autoclicker.automatictap.ui.activity.extra.HomeFragment;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.MainActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * 多个回调共用的实现，每个方法把持有的对象转换成自己需要的类型
 */
public final class GenericCallback implements com.google.android.material.tabs.d_2.b_2, ta.a_2, SuccessContinuation,
		androidx.activity.result.a_2, OnSuccessListener {

	@Override
	public void a(Bundle bundle) {
		// Forwards the bundle through the delegate's field a.
		ra.a_2 delegate = (ra.a_2) target;
		delegate.a.a(bundle);
	}

	@Override
	public void b(Object o) {
		HomeFragment fragment = (HomeFragment) target;
		ActivityResult result = (ActivityResult) o;
		// Only RESULT_OK goes on to launch the merge screen. A cancel or any other code does
		// nothing.
		if (result.getResultCode() == Activity.RESULT_OK) {
			// 返回成功后打开脚本合并界面
			Intent intent = new Intent(fragment.requireActivity(), ScriptMergeActivity.class);
			// Launches through the fragment's own launcher, so the merge screen's result returns
			// to that fragment.
			fragment.activityLauncher.launch(intent);
		}
	}

	public GenericCallback(Object target) {
		this.target = target;
	}

	@Override
	public void onSuccess(Object o) {
		MainActivity mainActivity = (MainActivity) target;
		com.google.android.play.core.appupdate.a_2 info = (com.google.android.play.core.appupdate.a_2) o;

		// Proceeds only when field a of the info equals 2 and the info returns a non-null value
		// for the options from c_2.c().a().
		if (info.a == 2) {
			boolean updateAllowed =
					info.a(com.google.android.play.core.appupdate.c_2.c().a()) != null;
			if (updateAllowed) {
				// Any exception while starting the flow is swallowed and only tracked as a click
				// event, so the activity keeps running.
				try {
					mainActivity.appUpdateManager.d(info, mainActivity.resultLauncher,
							com.google.android.play.core.appupdate.c_2.c().a());
				} catch (Exception e) {
					AnalyticsHelper.trackClick("create_update_error");
				}
			}
		}
	}

	@Override
	public Task then(Object o) {
		com.google.firebase.remoteconfig.internal.b_2.a_2 response = (com.google.firebase.remoteconfig.internal.b_2.a_2) target;
		// Ignores the incoming value and completes at once with the target as its result.
		return Tasks.forResult(response);
	}

	/**
	 * Set once. Its runtime type decides which of the methods can run without a
	 * ClassCastException.
	 */
	public final Object target;

}
