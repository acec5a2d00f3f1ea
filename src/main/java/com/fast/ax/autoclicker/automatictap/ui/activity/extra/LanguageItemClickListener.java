package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.data.LanguageItem;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import u4.c_2;
import listener.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the tapped language the single selection in LanguageGuideActivity.
 */
public final class LanguageItemClickListener implements a_2 {
    public final LanguageGuideActivity activity;
    public final List languages;

    public LanguageItemClickListener(final LanguageGuideActivity activity, final ArrayList languages) {
        super();
        this.activity = activity;
        this.languages = languages;
    }

    @Override
    public final void a(c_2<?, ?> adapter, View view, int position) {
        AnalyticsHelper.trackClick("change_language_item");
        // Clearing the previous item first keeps at most one item selected. The field is null
        // before the first tap.
        if (activity.selectedItem != null) {
            activity.selectedItem.setSelect(false);
        }
        // position must be a valid index into languages, or get throws.
        final LanguageItem item = (LanguageItem) languages.get(position);
        item.setSelect(true);
        activity.selectedItem = item;
        adapter.g();
    }
}
