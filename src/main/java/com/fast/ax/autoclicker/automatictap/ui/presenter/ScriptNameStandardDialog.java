/*
 * StandardDialog variant created with a null activity. Its onCreate sets the title to empty text
 * and attaches a separate listener to each of the close, cancel and confirm buttons.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.view.View;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;

class ScriptNameStandardDialog extends StandardDialog {


    protected ScriptNameStandardDialog() {
        super(null);
    }

    @Override
    public final void onCreate() {
        // 1. 设置文本
        TextView titleView = (TextView) findViewById(R.id.dialog_standard_title);
        titleView.setText("");
        TextView contentView = ((TextView) findViewById(R.id.dialog_standard_content));
        // 2. 设置点击事件
        View buttonIgnore = findViewById(R.id.dialog_standard_close);
        // The close and cancel listeners each receive only this dialog.
        buttonIgnore.setOnClickListener(new PlaceholderClickListener(this));
        View buttonCancel = findViewById(R.id.dialog_standard_cancel);
        buttonCancel.setOnClickListener(new PlaceholderAltClickListener(this));
        View buttonConfirm = findViewById(R.id.dialog_standard_confirm);
        // The confirm listener gets this dialog, a null second argument and 0.
        buttonConfirm.setOnClickListener(new ScriptNameClickListener(this, null, 0));
    }
}
