package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.presenter.SelectModeStartDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

/**
 * Start popup of a search result: a normal start (ScriptItemClickListener type 0), a game-mode
 * start for VIP users (ScriptStartClickListener), and close.
 */
public class SearchResultStartDialog extends SelectModeStartDialog {
    public final SearchResultButtonListener owner;
    public final EClickScript script;
    public final BaseQuickAdapter adapter;

    public SearchResultStartDialog(SearchResultButtonListener owner, EClickScript script, BaseQuickAdapter adapter) {
        super(owner.activity);
        this.owner = owner;
        this.script = script;
        this.adapter = adapter;
    }

    @Override
    public void onCreate() {
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.iv_select_mode_start_close), new ActionClickListener2(this, 0));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.ll_select_mode_start_normal), new ScriptItemClickListener(this, script, adapter, 0));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.ll_select_mode_start_game), new ScriptStartClickListener(this, script, adapter));
    }
}
