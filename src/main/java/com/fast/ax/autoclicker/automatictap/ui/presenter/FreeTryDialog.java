/*
 * Centre popup with the dialog_free_try layout, constructed by passing a null context to
 * CenterPopupView.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

public class FreeTryDialog extends CenterPopupView {


    protected FreeTryDialog() {
        super(null);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_free_try;
    }
}
