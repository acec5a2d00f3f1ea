/*
 * Handles the copy and delete menu for one script item on the merge screen. Position 0 copies the
 * script in a progress task, unless the VIP limit check shows its dialog. Position 1 asks for
 * confirmation, then deletes. Any other position does nothing. The activity, script and wrapper
 * are kept so those tasks can update every list.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.VipChecker;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.presenter.DialogShower;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;

import com.lxj.xpopup.interfaces.OnSelectListener;
import tree.ScriptItemWrapper;

public final class ScriptActionListener implements OnSelectListener {
	public final ScriptMergeActivity activity;
	public final EClickScript script;
	public final ScriptItemWrapper item;

	public ScriptActionListener(ScriptMergeActivity activity, EClickScript script, ScriptItemWrapper item) {
		this.activity = activity;
		this.script = script;
		this.item = item;
	}

	@Override
	public final void onSelect(int position) {
		// 复制
		if (position == 0) {
			// 检测是否限制添加新脚本
			if (!VipChecker.showLimitDialogIfNeeded(activity, new ExitConfirmListener(this))) {
				PopupTaskStarter.startInProgressTask(activity, new AddScriptTask(this));
			}
		}
		// 删除
		if (position == 1) {
			DialogShower.showDialog(activity, R.string.dialog_delete_script, new DeleteScriptClickListener(this));
		}
	}
}
