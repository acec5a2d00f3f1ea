package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.Context;
import android.view.View;

import app.clicker.ClickActionListener;
import app.overlay.DialogButtonListener;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.MenuFragment;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Restore popup tied to a MenuFragment, with the same three-button shape as the backup
 * dialog.
 */
public class ScriptRestoreDialog extends CenterPopupView
{
    public static final int DEFAULT_VALUE = 0;
    public final MenuFragment fragment;

    public ScriptRestoreDialog(Context context, MenuFragment fragment)
    {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getImplLayoutId()
    {
        return R.layout.dialog_script_restore;
    }

    @Override
    public final void onCreate()
    {
        // Each button is registered through DebouncedClick with a different listener class and
        // code.
        View iv_go_to_restore = findViewById(R.id.iv_go_to_restore);
        DebouncedClick.setDebouncedClickListener(iv_go_to_restore, new DialogButtonListener(this, 6));
        View dialog_restore_script_confirm = findViewById(R.id.dialog_restore_script_confirm);
        DebouncedClick.setDebouncedClickListener(dialog_restore_script_confirm, new ClickRouter(this, 2));
        View iv_restore_script_dialog_close = findViewById(R.id.iv_restore_script_dialog_close);
        DebouncedClick.setDebouncedClickListener(iv_restore_script_dialog_close, new ClickActionListener(this, 6));
    }

}
