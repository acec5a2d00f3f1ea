/*
 * Centre popup whose only customisation is the dialog_script_limit layout, handed to
 * CenterPopupView through getImplLayoutId.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

public class GoSubDialog extends CenterPopupView {

    public GoSubDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_script_limit;
    }
}
