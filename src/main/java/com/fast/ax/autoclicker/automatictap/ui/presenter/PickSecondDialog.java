/*
 * Centered popup that inflates dialog_second_picker and takes a ClickTestActivity as its only
 * accepted context. onCreate is empty, so no view in that layout is looked up or given a listener
 * here.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.ClickTestActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class PickSecondDialog extends CenterPopupView {
    public PickSecondDialog(ClickTestActivity clickTestActivity) {
        super(clickTestActivity);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_second_picker;
    }
}
