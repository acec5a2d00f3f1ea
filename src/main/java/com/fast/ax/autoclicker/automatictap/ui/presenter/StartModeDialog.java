package com.fast.ax.autoclicker.automatictap.ui.presenter;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.ModeActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class StartModeDialog extends CenterPopupView {

    public StartModeDialog(ModeActivity context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_start_mode;
    }

    /**
     * Empty override, so the superclass onCreate() does not run for this dialog and no views are wired.
     */
    @Override
    public void onCreate() {
    }

}
