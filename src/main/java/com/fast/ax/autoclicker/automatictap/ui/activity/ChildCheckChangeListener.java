/*
 * On each toggle, sets the checked flag of the ScriptItemWrapper at the holder's position in the
 * activity's childItems.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import tree.ScriptItemWrapper;

public final class ChildCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ScriptMergeChildAdapter adapter;
    public final BaseViewHolder holder;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ArrayList<ScriptItemWrapper> childItems = this.adapter.activity.childItems;
        // The position is read when the box is toggled, so it follows row moves. It indexes
        // childItems directly, so that list must be in adapter order.
        ScriptItemWrapper scriptItemWrapper = childItems.get(holder.getAbsoluteAdapterPosition());
        scriptItemWrapper.checked = isChecked;
    }

    public ChildCheckChangeListener(ScriptMergeChildAdapter adapter, BaseViewHolder holderp) {
        this.adapter = adapter;
        this.holder = holderp;
    }
}
