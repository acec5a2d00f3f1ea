/*
 * Copies one script as a UI callback task and files the copy into the merge screen's lists. run()
 * asks ScriptManager for a copy and saves. It then adds one shared wrapper to the copy's mode
 * group, to the "all" group and to the visible list. afterRunOnUI refreshes the empty view and the
 * list.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import tree.ScriptItemWrapper;

public final class AddScriptTask implements UiCallbackTask {
	public final ScriptActionListener argument;

	public AddScriptTask(ScriptActionListener argument) {
		this.argument = argument;
	}

	@Override
	public final Object run() {
		EClickScript newScript = ScriptManager.getInstance().copy(argument.script);
		ScriptManager.getInstance().save(argument.activity);
		ScriptItemWrapper wrapper = new ScriptItemWrapper(newScript);
		// 加入分组列表
		argument.activity.groupScripts.get(argument.activity.groups.get(newScript.getMode())).add(wrapper);
		// 全部
		argument.activity.groupScripts.get(argument.activity.groups.get(0)).add(wrapper);
		// 加入数据列表
		argument.activity.childItems.add(wrapper);
		// afterRunOnUI ignores this value and always refreshes.
		return true;
	}

	@Override
	public final void afterRunOnUI(Object result) {
		argument.activity.refreshEmptyState();
	}
}
