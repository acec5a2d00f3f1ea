/*
 * Keeps a single selection in the language list of LanguageGuideActivity. A tap on a row or on a
 * row's child clears the previous selection, marks the tapped LanguageItem, stores it on the
 * activity and redraws the list.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.data.LanguageItem;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class LanguageItemClickListener implements OnItemChildClickListener, OnItemClickListener {
    public final LanguageGuideActivity activity;
    public final List languages;

    public LanguageItemClickListener(final LanguageGuideActivity activity, final ArrayList languages) {
        super();
        this.activity = activity;
        this.languages = languages;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Row taps reuse the child-click path, so both kinds of tap behave the same.
        onItemChildClick(adapter, view, position);
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AnalyticsHelper.trackClick("change_language_item");
        // This is null before the first pick, so the first tap has nothing to clear.
        if (activity.selectedItem != null) {
            activity.selectedItem.setSelect(false);
        }
        // position indexes the list given at construction, so that list must be in the adapter's
        // order. A position outside the list throws.
        final LanguageItem item = (LanguageItem) languages.get(position);
        item.setSelect(true);
        activity.selectedItem = item;
        // A full refresh redraws both the row that lost the selection and the row that gained it.
        adapter.notifyDataSetChanged();
    }
}
