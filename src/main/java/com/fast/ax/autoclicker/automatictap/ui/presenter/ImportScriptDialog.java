/*
 * Shows a centered popup where the user supplies text to import a script, with paste, confirm and
 * close controls. onCreate looks up the text field and the three buttons in the
 * dialog_import_script layout and gives each a debounced click listener. The paste and confirm
 * listeners both receive the same EditText, while the close listener gets only the dialog.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.MenuFragment;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;
import com.lxj.xpopup.core.CenterPopupView;

public class ImportScriptDialog extends CenterPopupView {
    public static final int DEFAULT_MODE = 0;
    /**
     * May be null; ImportScriptTask checks it and, after a successful import, calls refreshScripts
     * on it so the fragment's list shows the new or updated script.
     */
    public final MenuFragment owner;

    public ImportScriptDialog(Context context, MenuFragment scriptListFragment) {
        super(context);
        this.owner = scriptListFragment;
    }

    @Override
    public final void onCreate() {
        EditText editText = (EditText) findViewById(R.id.et_import_script_dialog_content);
        View viewFindViewById = findViewById(R.id.dialog_import_script_paste);
        View viewFindViewById2 = findViewById(R.id.dialog_import_script_confirm);
        DebouncedClick.setDebouncedClickListener(viewFindViewById, new FaqItemClickListener(this, editText, 1));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.iv_import_script_dialog_close), new DialogClickListener(this, 4));
        DebouncedClick.setDebouncedClickListener(viewFindViewById2, new ImportScriptClickListener(this, editText, 1));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_import_script;
    }
}
