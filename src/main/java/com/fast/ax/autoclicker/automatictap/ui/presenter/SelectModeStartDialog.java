package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centered popup that only inflates the mode start selection layout.
 */
public class SelectModeStartDialog extends CenterPopupView {

    public SelectModeStartDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_select_mode_start;
    }

}
