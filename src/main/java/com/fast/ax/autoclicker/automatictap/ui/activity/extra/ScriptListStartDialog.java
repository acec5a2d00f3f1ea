package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.presenter.SelectModeStartDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

/**
 * Start popup of a script row: a normal start (ClickDispatchListener), a game-mode start for VIP
 * users (StartModeClickListener2), and close.
 */
public class ScriptListStartDialog extends SelectModeStartDialog {
    public final ScriptListButtonListener owner;
    public final EClickScript script;
    public final BaseQuickAdapter adapter;

    public ScriptListStartDialog(ScriptListButtonListener owner, EClickScript script, BaseQuickAdapter adapter) {
        super(owner.fragment.requireActivity());
        this.owner = owner;
        this.script = script;
        this.adapter = adapter;
    }

    @Override
    public void onCreate() {
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.iv_select_mode_start_close), new DialogActionClickListener(this, 0));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.ll_select_mode_start_normal), new ClickDispatchListener(this, script, adapter, 1));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.ll_select_mode_start_game), new StartModeClickListener2(this, script, adapter));
    }
}
