package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.app.Activity;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centered popup that only inflates the standard dialog layout.
 */
public class StandardDialog extends CenterPopupView {


    public StandardDialog(Activity context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_standard;
    }


}
