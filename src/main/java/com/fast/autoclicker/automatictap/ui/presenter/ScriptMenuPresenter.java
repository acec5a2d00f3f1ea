/*
 * Holds everything that one script's overflow menu works on: the activity, anchor view, selected
 * script, shared script list and the LiveData that publishes the list. The menu listeners and
 * tasks in this package reach that state through their presenter field. showMoreMenu builds the
 * attached popup, and refreshList publishes changes to the list.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.TaskRunnable;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.List;

public final class ScriptMenuPresenter
{
	public final Activity activity;
	public final View anchorView;
	public final View contentView;
	public final EClickScript script;
	public final List<EClickScript> scripts;
	public final MutableLiveData<List<EClickScript>> liveScripts;

	public ScriptMenuPresenter(FragmentActivity activity, View anchorView, View contentView, List<EClickScript> scripts, EClickScript script, MutableLiveData<List<EClickScript>> liveScripts)
	{
		this.activity = activity;
		this.anchorView = anchorView;
		this.contentView = contentView;
		this.scripts = scripts;
		this.script = script;
		this.liveScripts = liveScripts;
	}

	public void showMoreMenu()
	{
		PopupInfo config = new PopupInfo();
		config.atView = anchorView;
		// The title order fixes the positions 0 to 3 that MenuItemClickListener tests. The icon
		// array must stay aligned with the titles, index by index.
		String[] menuTitles = new String[]{activity.getString(R.string.pop_menu_copy), activity.getString(R.string.text_share), activity.getString(R.string.pop_menu_delete), activity.getString(R.string.pop_menu_delete_forever)};
		int[] menuIcons = new int[]{R.mipmap.v2_merge_script_icon_4, R.mipmap.v3_share_script_icon_1, R.mipmap.v2_merge_script_icon_5, R.mipmap.v3_delete_script_icon_1};
		MenuItemClickListener selectListener = new MenuItemClickListener(this);
		AttachListPopupView dialog = new AttachListPopupView(activity);
		dialog.data = menuTitles;
		dialog.iconIds = menuIcons;
		dialog.contentGravity = Gravity.START;
		dialog.selectListener = selectListener;
		dialog.popupInfo = config;
		dialog.show();
	}

	/**
	 * Copies the given script through ScriptManager and gives the copy the new name, with the
	 * current time as its update time. It then saves in the background with a TaskRunnable for
	 * this presenter, tagged 1.
	 */
	public static void copyScript(ScriptMenuPresenter presenter, String name, EClickScript script)
	{
		final EClickScript copy = ScriptManager.getInstance()
				.copy(script);
		copy.setName(name);
		copy.setUpdateTime(System.currentTimeMillis());
		ScriptManager.getInstance()
				.saveBackgroundWithRefresh(presenter.activity, new TaskRunnable(presenter, 1));
	}

	/**
	 * Publishes a new ArrayList copy, so observers get a fresh instance instead of the mutable
	 * scripts list. MutableLiveData.setValue must be called on the main thread.
	 */
	public final void refreshList()
	{
		ArrayList<EClickScript> infoList = new ArrayList<>();
		infoList.addAll(scripts);
		liveScripts.setValue(infoList);
	}

}
