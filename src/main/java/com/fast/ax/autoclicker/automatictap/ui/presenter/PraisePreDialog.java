package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.app.Activity;

import com.lxj.xpopup.core.PopupInfo;
import app.overlay.DialogButtonListener;
import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Popup with rate, later and close buttons, each wired with its own listener class and code.
 */
public class PraisePreDialog extends CenterPopupView {
    public static final int DEFAULT_VALUE = 0;

    public PraisePreDialog(Activity context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_praise_pre;
    }

    @Override
    public final void onCreate() {
        findViewById(R.id.btn_praise_pre_rate).setOnClickListener(new DialogClickListener(this, 5));
        findViewById(R.id.btn_praise_pre_later).setOnClickListener(new PopupButtonClickListener(this, 2));
        findViewById(R.id.iv_praise_pre_close).setOnClickListener(new DialogButtonListener(this, 5));
    }

    /**
     * Builds a new dialog on every call. Neither a tap outside nor the back key dismisses it, so
     * one of its buttons has to be used.
     */
    public static void show(Activity activity) {
        PraisePreDialog anchor = new PraisePreDialog(activity);
        PopupInfo popupConfig = new PopupInfo();
        popupConfig.dismissOnTouchOutside = popupConfig.dismissOnBackPressed = Boolean.FALSE;
        anchor.popupInfo = popupConfig;
        anchor.show();
    }
}
