/*
 * Shows one text row per ScriptGroup and draws the group whose selected flag is set in bold on
 * grey. Row taps go to selectListener, an OnItemSelectedListener assigned from outside. The
 * adapter itself only reads the selected flag and never changes it.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fast.ax.autoclicker.automatictap.R;

import java.util.ArrayList;

import listener.OnItemSelectedListener;
import tree.ScriptGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ScriptMergeParentAdapter extends BaseQuickAdapter {
    public final ScriptMergeActivity activity;
    /**
     * Assigned after construction; while it is null, taps on group rows do nothing.
     */
    public OnItemSelectedListener selectListener;

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        ScriptGroup group = (ScriptGroup) item;
        TextView name = (TextView) holder.findView(R.id.tv_item_merge_script_parent);
        name.setText(group.name);
        // The selected group is shown in bold on a grey background
        if (group.selected) {
            name.setTypeface(Typeface.DEFAULT_BOLD);
            // Both branches set typeface and background, because a recycled row keeps whatever the
            // previously bound group left on it.
            holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.common_background_grey));
        } else {
            name.setTypeface(Typeface.DEFAULT);
            holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
    }

    public ScriptMergeParentAdapter(ScriptMergeActivity activity, ArrayList data) {
        // Rows use item_merge_script_parent, which must contain tv_item_merge_script_parent for
        // findView in convert.
        super(R.layout.item_merge_script_parent, data);
        this.activity = activity;
        // A tap on a group row is handed to selectListener with the row's position.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectListener != null) {
                    selectListener.onItemSelected(adapter, position);
                }
            }
        });
    }
}
