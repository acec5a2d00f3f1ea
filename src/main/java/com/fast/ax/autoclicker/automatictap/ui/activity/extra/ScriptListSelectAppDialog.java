package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.data.AppItem;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.presenter.SelectAppDialog;
import com.fast.ax.autoclicker.automatictap.util.AppItemStore;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the app a script opens: the installed apps (user apps, then system apps) with the
 * script's current one checked. Tapping an app stores it on the script (ScriptItemClickListener).
 */
public class ScriptListSelectAppDialog extends SelectAppDialog {
    public final ScriptListButtonListener owner;
    public final EClickScript script;

    public ScriptListSelectAppDialog(ScriptListButtonListener owner, EClickScript script) {
        super(owner.fragment.requireActivity());
        this.owner = owner;
        this.script = script;
    }

    /** The app lists loaded by EasyClickApplication.initApplicationData; empty before that. */
    public static List<AppItem> installedApps() {
        List<AppItem> apps = new ArrayList<>();
        if (AppItemStore.appList.getValue() != null) {
            apps.addAll(AppItemStore.appList.getValue());
        }
        if (AppItemStore.filteredAppList.getValue() != null) {
            apps.addAll(AppItemStore.filteredAppList.getValue());
        }
        return apps;
    }

    @Override
    public void onCreate() {
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.iv_select_app_dialog_close), new SectionClickListener(this, 0));
        RecyclerView recyclerView = findViewById(R.id.rv_select_app_dialog_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new ScriptListAppAdapter(this, installedApps()));
    }
}
