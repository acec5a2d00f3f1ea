package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.data.AppItem;

import java.util.List;

/**
 * App rows of the select-app popup; the script's current app carries the check mark. A tap on a
 * row assigns that app (ScriptItemClickListener, any type but 0).
 */
public final class ScriptListAppAdapter extends BaseQuickAdapter<AppItem, BaseViewHolder> {
    public final ScriptListSelectAppDialog dialog;

    public ScriptListAppAdapter(ScriptListSelectAppDialog dialog, List<AppItem> apps) {
        super(R.layout.item_select_app, apps);
        this.dialog = dialog;
    }

    @Override
    protected void convert(BaseViewHolder holder, AppItem item) {
        holder.setImageDrawable(R.id.select_app_icon, item.getIcon());
        holder.setText(R.id.select_app_name, item.getName());
        holder.getView(R.id.select_app_check_status).setVisibility(
                item.getPackageName().equals(dialog.script.getPackageName()) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new ScriptItemClickListener(this, dialog.script, item, 1));
    }
}
