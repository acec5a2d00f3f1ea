package com.fast.ax.autoclicker.automatictap.ui;

import android.content.Context;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ConfirmDialog;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.core.PopupInfo;

/**
 * Builds one-button confirm dialogs that show a message supplied by the caller.
 */
public final class CommonDialogUtil {

    public static void showConfirmDialog(Context context, String text) {
        final PopupInfo popupConfig = new PopupInfo();
        // The anonymous subclass captures text, so each call builds a new dialog that carries its
        // own message.
        final BasePopupView popupView = new ConfirmDialog(context) {
            @Override
            public final void onCreate() {
                findViewById(R.id.dialog_confirm_only_confirm).setOnClickListener(new DismissClickListener(this));
                TextView textView = (TextView) findViewById(R.id.dialog_confirm_only_content);
                textView.setText(text);
            }
        };
        popupView.popupInfo = popupConfig;
        popupView.show();
    }
}
