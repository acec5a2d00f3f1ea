/*
 * StandardDialog variant whose onCreate clears the title and routes the close, cancel and confirm
 * buttons to listener objects. Each of those listeners wraps the caller's
 * DialogInterface.OnClickListener. The content view is looked up but left as the layout defines
 * it.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;

class FaqStandardDialog extends StandardDialog {


    public final DialogInterface.OnClickListener clickListener;

    protected FaqStandardDialog(Activity activity, DialogInterface.OnClickListener clickListener) {
        super(activity);
        this.clickListener = clickListener;
    }

    @Override
    public final void onCreate() {
        // 1. 设置文本
        TextView titleView = (TextView) findViewById(R.id.dialog_standard_title);
        titleView.setText(null);
        TextView contentView = ((TextView) findViewById(R.id.dialog_standard_content));
        // 2. 设置点击事件
        View buttonIgnore = findViewById(R.id.dialog_standard_close);
        // Only the close listener also receives this dialog; all three listeners get the integer
        // argument 0.
        buttonIgnore.setOnClickListener(new FaqItemClickListener(this, clickListener, 0));
        View buttonCancel = findViewById(R.id.dialog_standard_cancel);
        buttonCancel.setOnClickListener(new DialogClickListener(clickListener, 0));
        View buttonConfirm = findViewById(R.id.dialog_standard_confirm);
        buttonConfirm.setOnClickListener(new PopupButtonClickListener(clickListener, 0));
    }
}
