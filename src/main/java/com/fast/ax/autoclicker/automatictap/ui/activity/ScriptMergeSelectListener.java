/*
 * On a group tap, moves the selection flag to the tapped group and stores its index in
 * activity.selectedIndex. It then refills childItems with that group's scripts from
 * activity.groupScripts.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import java.util.ArrayList;
import java.util.Collection;

import listener.OnItemSelectedListener;
import tree.ScriptGroup;
import tree.ScriptItemWrapper;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ScriptMergeSelectListener implements OnItemSelectedListener {
    public final ScriptMergeActivity activity;

    @Override
    public final void onItemSelected(BaseQuickAdapter adapter, int position) {
        int previous = this.activity.selectedIndex;
        ArrayList<ScriptGroup> allGroups = this.activity.groups;
        // Tapping the group that is already selected keeps the flags but still reloads the child
        // list.
        if (previous != position) {
            allGroups.get(previous).selected = false;
            this.activity.selectedIndex = position;
            allGroups.get(position).selected = true;
        }
        ScriptGroup group = allGroups.get(position);
        // Show the scripts of the selected group in the child list
        ArrayList<ScriptItemWrapper> childList = this.activity.childItems;
        childList.clear();
        // groupScripts needs an entry for every group; a missing one yields null and addAll
        // throws.
        Collection groupScripts = (Collection) this.activity.groupScripts.get(group);
        childList.addAll(groupScripts);
        this.activity.refreshEmptyState();
        adapter.notifyDataSetChanged();
    }

    public ScriptMergeSelectListener(ScriptMergeActivity activity) {
        this.activity = activity;
    }
}
