package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.data.AppItem;

import java.util.List;

/**
 * App rows of the search screen's select-app popup; a tap assigns the app
 * (ScriptAppSelectClickListener).
 */
public final class SearchResultAppAdapter extends BaseQuickAdapter<AppItem, BaseViewHolder> {
    public final SearchResultSelectAppDialog dialog;

    public SearchResultAppAdapter(SearchResultSelectAppDialog dialog, List<AppItem> apps) {
        super(R.layout.item_select_app, apps);
        this.dialog = dialog;
    }

    @Override
    protected void convert(BaseViewHolder holder, AppItem item) {
        holder.setImageDrawable(R.id.select_app_icon, item.getIcon());
        holder.setText(R.id.select_app_name, item.getName());
        holder.getView(R.id.select_app_check_status).setVisibility(
                item.getPackageName().equals(dialog.script.getPackageName()) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new ScriptAppSelectClickListener(this, dialog.script, item, dialog.adapter));
    }
}
