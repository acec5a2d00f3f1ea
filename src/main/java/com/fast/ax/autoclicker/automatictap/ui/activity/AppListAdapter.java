/*
 * Binds each AppItem to an item_select_app row, showing its icon, its name and a check mark driven
 * by isCheck(). AppItemClickListener changes those flags and then asks this adapter to redraw.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.data.AppItem;

import java.util.concurrent.CopyOnWriteArrayList;

public final class AppListAdapter extends BaseQuickAdapter<AppItem, BaseViewHolder> {

    public AppListAdapter(CopyOnWriteArrayList<AppItem> items) {
        // Rows come straight from the given list. The layout must contain the three view ids
        // looked up in convert.
        super(R.layout.item_select_app, items);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AppItem item) {
        // This cast is a no-op because the generic type is already AppItem.
        AppItem appItem = (AppItem) item;
        ((ImageView) baseViewHolder.getView(R.id.select_app_icon))
                .setImageDrawable(appItem.getIcon());
         ((TextView) baseViewHolder.getView(R.id.select_app_name))
                .setText(appItem.getName());

        // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift when
        // the selection moves.
        if (appItem.isCheck()) {
            baseViewHolder.getView(R.id.select_app_check_status).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.select_app_check_status).setVisibility(View.INVISIBLE);
        }
    }

}
