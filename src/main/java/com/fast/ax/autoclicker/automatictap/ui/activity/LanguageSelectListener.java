/*
 * Keeps one selected language. A child click clears the flag on the activity's previously selected
 * item, marks the tapped item, stores it as the activity's selectedItem and redraws the whole
 * list.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fast.ax.autoclicker.automatictap.data.LanguageItem;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public final class LanguageSelectListener implements OnItemChildClickListener {
    public final LanguageActivity activity;
    public final List items;

    public LanguageSelectListener(LanguageActivity languageActivity, ArrayList arrayList) {
        this.activity = languageActivity;
        this.items = arrayList;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        AnalyticsHelper.trackClick("change_language_item");
        LanguageItem languageItem = this.activity.selectedItem;
        if (languageItem != null) {
            languageItem.setSelect(false);
        }
        // Position i indexes items, so that list must keep the adapter's order. Tapping the item
        // that is already selected clears its flag and sets it again, so it stays selected.
        LanguageItem languageItem2 = (LanguageItem) this.items.get(i);
        languageItem2.setSelect(true);
        this.activity.selectedItem = languageItem2;
        adapter.notifyDataSetChanged();
    }
}
