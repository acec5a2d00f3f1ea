/*
 * Binds each LanguageItem into a language_item_radio_button row, showing its name and setting the
 * checkbox from its selected flag.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.data.LanguageItem;

import java.util.ArrayList;

public final class LanguageRadioAdapter extends u4.c_2 {
    public LanguageRadioAdapter(ArrayList arrayList) {
        super(R.layout.language_item_radio_button, arrayList);
    }

    @Override
    public void r(BaseViewHolder helper, Object o) {
        LanguageItem item = (LanguageItem) o;
        CheckBox checkBox = (CheckBox) helper.findView(R.id.lg_item_rb);
        ((TextView) helper.findView(R.id.tv_language_item_1)).setText(item.getName());
        // The checkbox only mirrors isSelect; LanguageSelectListener changes the flag and then
        // redraws the adapter.
        checkBox.setChecked(item.isSelect());
    }
}
