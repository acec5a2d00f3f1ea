/*
 * Centered popup that only inflates the dialog_only_progress layout and sets up no views or
 * listeners of its own.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

public class InProgressDialog extends CenterPopupView {
    public InProgressDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_only_progress;
    }
}
