/*
 * Merge dialog for the checked scripts, which wires its three buttons after the base onCreate.
 * Close goes to SwitchClickListener with kind 0, which dismisses this dialog. Confirm goes to
 * ActionClickListener2 and cancel goes to MergeClickListener.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.MergeScriptDialog;

import java.util.ArrayList;

import tree.ScriptItemWrapper;

class ScriptMergeActivity$5 extends MergeScriptDialog {

	/**
	 * Kind 0 is the SwitchClickListener branch that treats its target as this dialog type.
	 */
	private static final int DEFAULT_INDEX = 0;

	public final ScriptMergeActivity mergeActivity;

	public ScriptMergeActivity$5(ScriptMergeActivity activity, ScriptMergeActivity baseActivity, ArrayList<ScriptItemWrapper> data) {
		super(baseActivity, data);
		mergeActivity = activity;
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		findViewById(R.id.dialog_merge_script_close).setOnClickListener(new SwitchClickListener(this, DEFAULT_INDEX));
		findViewById(R.id.dialog_merge_script_confirm).setOnClickListener(new ActionClickListener2(this, DEFAULT_INDEX));
		findViewById(R.id.dialog_merge_script_cancel).setOnClickListener(new MergeClickListener(this));
	}
}
