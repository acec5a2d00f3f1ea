/*
 * Shows every saved script in a two-level list for choosing scripts to merge. initView builds the
 * groups: index 0 is "all", and indexes 1 to 6 match script modes. It maps each group to wrappers
 * of its scripts and fills the visible child list from "all". Listeners and tasks in this package
 * edit groups, groupScripts and childItems directly and then call refreshEmptyState. These three
 * collections must therefore be changed together.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.custom.LinkRecycleView;

import java.util.ArrayList;
import java.util.HashMap;

import app.stats.StatUtils;
import tree.ScriptGroup;
import tree.ScriptItemWrapper;

// 脚本合并界面
public class ScriptMergeActivity extends BaseActivity {

	/**
	 * Index into groups of the group marked selected at start; 0 picks "all".
	 */
	public int selectedIndex = 0;

	public LinkRecycleView recyclerView;
	public ScriptMergeParentAdapter parentAdapter;
	public ScriptMergeChildAdapter childAdapter;

	public final ArrayList<ScriptGroup> groups = new ArrayList<>();
	/**
	 * Each script gets one wrapper, shared by its mode group and the "all" group, so its checked
	 * flag is the same in both.
	 */
	public final HashMap<ScriptGroup, java.util.List<ScriptItemWrapper>> groupScripts = new HashMap<>();
	public final ArrayList<ScriptItemWrapper> childItems = new ArrayList<>();

	@Override
	public final int getLayoutId() {
		return R.layout.activity_merge_script;
	}

	@Override
	public final void initView() {
		setToolbarTitle(R.string.mode_7_merge);
		setNavigationBack(R.mipmap.v2_toolbar_back);
		groups.clear();
		recyclerView = findViewById(R.id.merge_script_tree);

		ScriptGroup allGroup = new ScriptGroup(getResources().getString(R.string.text_all));
		groups.add(allGroup);
		groupScripts.put(allGroup, new ArrayList<ScriptItemWrapper>());

		// Modes 1 to 6 become groups 1 to 6, so groups.get(script.getMode()) finds a script's
		// group. For example, a mode 3 script lands in groups 3 and 0. A null script list leaves
		// the group empty.
		for (int i = 1; i < 7; i++) {
			ScriptGroup group = new ScriptGroup(getResources().getString(StatUtils.getModeTitleRes(i)));
			groups.add(group);
			groupScripts.put(group, new ArrayList<ScriptItemWrapper>());

			java.util.List<EClickScript> scripts = ScriptManager.getInstance().getScripts(i);
			if (scripts != null) {
				for (EClickScript script : scripts) {
					ScriptItemWrapper wrapper = new ScriptItemWrapper(script);
					groupScripts.get(group).add(wrapper);
					groupScripts.get(allGroup).add(wrapper);
				}
			}
		}

		parentAdapter = new ScriptMergeParentAdapter(this, groups);
		parentAdapter.selectListener = new ScriptMergeSelectListener(this);
		recyclerView.setParentAdapter(parentAdapter);

		childAdapter = new ScriptMergeChildAdapter(this, childItems);
		childAdapter.addChildClickViewIds(R.id.iv_merge_script_child_more);
		childAdapter.setOnItemChildClickListener(new ScriptMergeItemListener(this));
		recyclerView.setChildAdapter(childAdapter);

		ScriptGroup selectGroup = groups.get(selectedIndex);
		selectGroup.selected = true;
		ScriptGroup defaultGroup = groups.get(0);
		// childItems is the child adapter's backing list, so it is cleared and refilled in place
		// rather than replaced.
		childItems.clear();
		childItems.addAll(groupScripts.get(defaultGroup));
		refreshEmptyState();
		parentAdapter.notifyDataSetChanged();

		TextView addButton = findViewById(R.id.btn_merge_script);
		addButton.setOnClickListener(new ActionClickListener(this, 1));
	}

	/**
	 * Shows the empty view when no child item is present and tells the child adapter its data
	 * changed. Callers invoke it after editing childItems.
	 */
	public final void refreshEmptyState() {
		LinkRecycleView recycleView = recyclerView;
		if (childItems.isEmpty()) {
			recycleView.emptyView.setVisibility(View.VISIBLE);
		} else {
			recycleView.emptyView.setVisibility(View.GONE);
		}
		childAdapter.notifyDataSetChanged();
	}
}
