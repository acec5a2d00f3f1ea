package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.activity.ScriptItemAdapter;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

import java.util.ArrayList;
import java.util.List;

import purchase.PurchaseState;

/**
 * Second tab of MainActivity: the saved scripts with their mode, name, delay, stop condition and
 * app. Each row can be started, given an app, renamed, or copied, shared and deleted from its more
 * menu (ScriptListButtonListener). The bar above the list opens search, import, backup, restore,
 * the backup page, sharing the app and the VIP page. The list is read again from ScriptManager on
 * every resume, each time MainActivity shows the tab again and after each change.
 */
public class MenuFragment extends Fragment {
    public RecyclerView recyclerView;
    public ScriptItemAdapter adapter;
    public View emptyView;
    /** The list shown; FragmentListObserver pushes each value into the adapter. */
    public final MutableLiveData<List<EClickScript>> scripts = new MutableLiveData<>();

    /**
     * Starts the script in its own mode through the player. The row list is refreshed when the
     * script stops.
     */
    public static void runScript(MenuFragment fragment, int position, boolean enabled, EClickScript script, BaseQuickAdapter adapter) {
        PurchaseState.instance.playWithGameMode(script.getMode(), script, new AdapterRefreshCallback(adapter), position, enabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_script_list, container, false);
        emptyView = rootView.findViewById(R.id.ll_configurations_no_data);
        DebouncedClick.setDebouncedClickListener(rootView.findViewById(R.id.tv_configurations_go_home), new ButtonActionClickListener(this, 4));
        DebouncedClick.setDebouncedClickListener(rootView.findViewById(R.id.iv_home_search), new SectionClickListener(this, 1));
        DebouncedClick.setDebouncedClickListener(rootView.findViewById(R.id.iv_home_import), new PopupActionClickListener(this, 2));
        DebouncedClick.setDebouncedClickListener(rootView.findViewById(R.id.iv_home_backup), new ActionClickListener2(this, 1));
        DebouncedClick.setDebouncedClickListener(rootView.findViewById(R.id.btn_backup_scripts), new DialogActionClickListener2(this, 3));
        DebouncedClick.setDebouncedClickListener(rootView.findViewById(R.id.btn_restore_scripts), new DialogPopupClickListener(this, 3));
        DebouncedClick.setDebouncedClickListener(rootView.findViewById(R.id.iv_home_share), new ActionClickListener(this, 2));
        DebouncedClick.setDebouncedClickListener(rootView.findViewById(R.id.iv_home_vip), new DialogClickListener(this, 2));

        recyclerView = rootView.findViewById(R.id.rv_home_configurations_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ScriptItemAdapter(new ArrayList<>());
        adapter.addChildClickViewIds(R.id.iv_cf_item_select_app,
                R.id.iv_cf_item_script_start,
                R.id.iv_cf_item_edit_script_name,
                R.id.iv_cf_item_script_more);
        adapter.setOnItemChildClickListener(new ScriptListButtonListener(this));
        recyclerView.setAdapter(adapter);
        scripts.observe(getViewLifecycleOwner(), new FragmentListObserver(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshScripts();
    }

    /** MainActivity switches tabs by hide and show, which does not resume the fragment. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshScripts();
        }
    }

    /**
     * Publishes a copy of ScriptManager's list, so later changes to the stored list do not alter
     * what the adapter holds until the next refresh.
     */
    public void refreshScripts() {
        scripts.setValue(new ArrayList<>(ScriptManager.getInstance().getScripts()));
    }
}
