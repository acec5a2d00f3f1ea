package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.data.LanguageItem;

import java.util.ArrayList;

/**
 * Binds each LanguageItem as its name next to a checkbox whose state follows isSelect.
 */
public final class LanguageRadioAdapter extends u4.c_2 {

    public LanguageRadioAdapter(ArrayList data) {
        super(R.layout.language_item_radio_button, data);
    }

    @Override
    public final void r(BaseViewHolder helper, Object item) {
        // The checked state is set on every bind, so a recycled row never keeps the previous row's
        // check.
        AppCompatCheckBox viewHolder = helper.findView(R.id.lg_item_rb);
        LanguageItem languageItem = (LanguageItem) item;
        TextView nameTextView = helper.findView(R.id.tv_language_item_1);
        String languageName = languageItem.getName();
        nameTextView.setText(languageName);
        boolean isSelected = languageItem.isSelect();
        viewHolder.setChecked(isSelected);
    }
}
