/*
 * Centre popup that supplies the dialog_exit_app_no_ads layout and passes a null context to its
 * superclass.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ExitAppNoAdsDialog extends CenterPopupView {

    protected ExitAppNoAdsDialog() {
        super(null);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_exit_app_no_ads;
    }
}
