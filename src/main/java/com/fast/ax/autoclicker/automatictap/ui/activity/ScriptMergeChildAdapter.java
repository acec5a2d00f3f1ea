/*
 * Binds each ScriptItemWrapper to a checkbox row showing the script name and its checked flag,
 * with a ChildCheckChangeListener that writes toggles back.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.widget.CheckBox;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fast.ax.autoclicker.automatictap.R;

import java.util.ArrayList;

import tree.ScriptItemWrapper;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ScriptMergeChildAdapter extends BaseQuickAdapter {
    public final ScriptMergeActivity activity;

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        ScriptItemWrapper wrapper = (ScriptItemWrapper) item;
        CheckBox checkBox = (CheckBox) holder.findView(R.id.level_2_title);
        // A listener left from an earlier bind may fire here. It finds the row by the holder's
        // current position, so it only rewrites this item's own value.
        checkBox.setChecked(wrapper.checked);
        checkBox.setText(wrapper.script.getName());
        checkBox.setOnCheckedChangeListener(new ChildCheckChangeListener(this, holder));
    }

    public ScriptMergeChildAdapter(ScriptMergeActivity activity, ArrayList data) {
        super(R.layout.item_merge_script_child, data);
        this.activity = activity;
    }
}
