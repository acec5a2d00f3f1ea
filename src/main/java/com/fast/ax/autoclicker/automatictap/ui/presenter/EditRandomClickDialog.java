/*
 * Centre popup built from a FragmentActivity whose only customisation is handing the
 * dialog_edit_random layout to CenterPopupView.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import androidx.fragment.app.FragmentActivity;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

public class EditRandomClickDialog extends CenterPopupView {

    public EditRandomClickDialog(FragmentActivity context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_edit_random;
    }
}
