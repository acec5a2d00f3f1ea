/*
 * StandardDialog that shows a message from a string resource and hands every button to a listener
 * wrapping the caller's DialogInterface.OnClickListener. onCreate hides the title unless
 * titleResId is set, reveals and fills the content when contentResId is set, and colours the
 * confirm text white using the activity theme.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;

class StandardConfirmDialog extends StandardDialog {
    public final int titleResId;
    public final int contentResId;
    public final DialogInterface.OnClickListener clickListener;

    public StandardConfirmDialog(Activity activity, int contentResId,
                        DialogInterface.OnClickListener clickListener) {
        super(activity);

        // This constructor always sets titleResId to 0, so onCreate always hides the title view.
        titleResId = 0;
        this.contentResId = contentResId;
        this.clickListener = clickListener;
    }

    @Override
    public final void onCreate() {
        // 1. 设置文本
        TextView titleView = (TextView) findViewById(R.id.dialog_standard_title);
        if (titleResId != 0) {
            titleView.setText(titleResId);
        } else {
            titleView.setVisibility(View.GONE);
        }
        TextView contentView = ((TextView) findViewById(R.id.dialog_standard_content));
        // A zero contentResId skips setText and leaves the content view with the visibility its
        // layout gives it.
        if (contentResId != 0) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(contentResId);
        }
        // 确定按钮颜色
        final TextView tvConfirm = findViewById(R.id.dialog_standard_confirm);
        int color = getResources().getColor(R.color.white, getActivity().getTheme());
        tvConfirm.setTextColor(color);
        // 2. 设置点击事件
        View buttonIgnore = findViewById(R.id.dialog_standard_close);
        buttonIgnore.setOnClickListener(new ImportScriptClickListener(this, clickListener, 0));
        View buttonCancel = findViewById(R.id.dialog_standard_cancel);
        buttonCancel.setOnClickListener(new ConfirmClickListener(this, clickListener));
        View buttonConfirm = findViewById(R.id.dialog_standard_confirm);
        buttonConfirm.setOnClickListener(new DialogActionClickListener(this, clickListener, 0));
    }
}
