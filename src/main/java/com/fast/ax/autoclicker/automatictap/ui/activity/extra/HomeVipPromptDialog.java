package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * VIP prompt of the home tab: "go" opens the subscription screen (DialogActionClickListener 1),
 * close dismisses (GenericClickListener 0).
 */
public class HomeVipPromptDialog extends CenterPopupView {
    public final HomeFragment fragment;

    public HomeVipPromptDialog(HomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_need_vip;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.dialog_need_vip_close).setOnClickListener(new GenericClickListener(this, 0));
        findViewById(R.id.dialog_need_vip_go).setOnClickListener(new DialogActionClickListener(this, 1));
    }
}
