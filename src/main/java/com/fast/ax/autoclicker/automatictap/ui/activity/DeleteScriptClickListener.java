/*
 * Deletes a script after the user confirms a dialog, and acts only when which is 1. run() removes
 * the script from ScriptManager and saves. It then drops the script's wrapper from its mode group,
 * the "all" group and the visible list. afterRunOnUI refreshes the empty view and the list.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.content.DialogInterface;

import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import tree.ScriptGroup;

public final class DeleteScriptClickListener implements DialogInterface.OnClickListener {
	public final ScriptActionListener parent;

	public DeleteScriptClickListener(ScriptActionListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 1) {
			PopupTaskStarter.startInProgressTask(parent.activity,
					new UiCallbackTask() {
						@Override
						public final Object run() {
							ScriptManager.getInstance().remove(parent.script);
							ScriptManager.getInstance().save(parent.activity);
							// 先从分组列表中删除
							ScriptGroup sg = parent.activity.groups.get(parent.script.getMode());
							// List.remove(Object) drops the first equal entry and does nothing
							// when the item is absent. So an item that isn't in the visible list
							// causes no error.
							parent.activity.groupScripts.get(sg).remove(parent.item);
							// 从全部列表中也删除
							parent.activity.groupScripts.get(parent.activity.groups.get(0)).remove(parent.item);
							// 从数据列表中也删除
							parent.activity.childItems.remove(parent.item);
							return true;
						}

						@Override
						public final void afterRunOnUI(Object result) {
							parent.activity.refreshEmptyState();
						}
					});
		}
	}
}
