/*
 * List adapter that binds each LanguageItem to a language_item_radio_button row. It shows the
 * item's name and checks the row's box when the item is marked selected.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.data.LanguageItem;

import java.util.ArrayList;

public final class LanguageRadioAdapter extends BaseQuickAdapter<LanguageItem, BaseViewHolder> {

    public LanguageRadioAdapter(ArrayList<LanguageItem> data) {
        super(R.layout.language_item_radio_button, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, LanguageItem item) {
        AppCompatCheckBox viewHolder = helper.getView(R.id.lg_item_rb);
        LanguageItem languageItem = item;
        TextView nameTextView = helper.getView(R.id.tv_language_item_1);
        String languageName = languageItem.getName();
        nameTextView.setText(languageName);
        boolean isSelected = languageItem.isSelect();
        // The checked state is set on every bind, true or false, so a recycled row never keeps the
        // previous item's check.
        viewHolder.setChecked(isSelected);
    }
}
