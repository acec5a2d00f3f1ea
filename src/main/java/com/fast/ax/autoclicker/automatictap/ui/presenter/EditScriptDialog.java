/*
 * A window dialog whose only addition is the dialog_edit_script layout. The class is open to
 * subclasses, but they cannot override getLayoutId.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.R;

public class EditScriptDialog extends BaseWindowDialog {
    public EditScriptDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_edit_script;
    }

}
