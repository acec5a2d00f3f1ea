/*
 * Abstract base for rename popups that fixes the layout to dialog_script_rename; subclasses look
 * up its views and attach listeners in onCreate.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

public abstract class ModifyScriptNameDialog extends CenterPopupView {
    public ModifyScriptNameDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_script_rename;
    }
}
