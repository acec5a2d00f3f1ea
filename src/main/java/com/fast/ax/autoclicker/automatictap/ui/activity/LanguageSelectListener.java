package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.data.LanguageItem;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public final class LanguageSelectListener implements w4.a_2 {
    public final LanguageActivity activity;
    public final List items;

    public LanguageSelectListener(LanguageActivity languageActivity, ArrayList arrayList) {
        this.activity = languageActivity;
        this.items = arrayList;
    }

    @Override
    public void a(u4.c_2<?, ?> adapter, View view, int i) {
        AnalyticsHelper.trackClick("change_language_item");
        // The previous item is cleared before the new one is marked, so at most one item stays
        // selected. selectedItem is null before the first pick.
        LanguageItem languageItem = this.activity.selectedItem;
        if (languageItem != null) {
            languageItem.setSelect(false);
        }
        LanguageItem languageItem2 = (LanguageItem) this.items.get(i);
        languageItem2.setSelect(true);
        this.activity.selectedItem = languageItem2;
        adapter.g();
    }
}
