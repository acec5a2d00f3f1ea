/*
 * Centered popup showing the dialog_sub_notifications layout, in which only the OK text view is
 * given a listener. onCreate attaches a DialogActionListener built with this dialog and the value
 * 7, and the constructor takes a BaseActivity as the popup's context.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.BaseActivity;
import com.lxj.xpopup.core.CenterPopupView;

import app.overlay.DialogActionListener;

public class NotificationsDialog extends CenterPopupView {

    public NotificationsDialog(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public final void onCreate() {
        ((TextView) findViewById(R.id.tv_dialog_sub_notifications_ok)).setOnClickListener(new DialogActionListener(this, 7));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_sub_notifications;
    }
}
