package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.presenter.SelectAppDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

/**
 * Picks the app a search result opens, as ScriptListSelectAppDialog does for the script list; the
 * result list is refreshed after the save.
 */
public class SearchResultSelectAppDialog extends SelectAppDialog {
    public final SearchResultButtonListener owner;
    public final EClickScript script;
    public final BaseQuickAdapter adapter;

    public SearchResultSelectAppDialog(SearchResultButtonListener owner, EClickScript script, BaseQuickAdapter adapter) {
        super(owner.activity);
        this.owner = owner;
        this.script = script;
        this.adapter = adapter;
    }

    @Override
    public void onCreate() {
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.iv_select_app_dialog_close), new ButtonActionClickListener(this, 3));
        RecyclerView recyclerView = findViewById(R.id.rv_select_app_dialog_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new SearchResultAppAdapter(this, ScriptListSelectAppDialog.installedApps()));
    }
}
