package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centered popup that inflates the accessibility permission request layout and wires no listeners.
 */
public class QueryPermissionDialog extends CenterPopupView {

    public QueryPermissionDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_request_permission_accessibility;
    }
}
