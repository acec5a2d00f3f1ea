package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * VIP prompt of ModeSettingActivity: "go" opens the subscription screen (DialogActionClickListener
 * 3), close dismisses (GenericClickListener 2).
 */
public class ModeSettingVipPromptDialog extends CenterPopupView {
    public final ModeSettingActivity activity;

    public ModeSettingVipPromptDialog(ModeSettingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_need_vip;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.dialog_need_vip_close).setOnClickListener(new GenericClickListener(this, 2));
        findViewById(R.id.dialog_need_vip_go).setOnClickListener(new DialogActionClickListener(this, 3));
    }
}
