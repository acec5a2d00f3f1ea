/*
 * Shows apps in a three-column grid backed by one list that starts empty and is shared by the
 * adapter, the item click listener and a LiveData observer. onCreateView picks
 * AppItemStore.filteredAppList when tabType is 1 and AppItemStore.appList for any other value. It
 * then observes that source, so each emitted list is appended to the shared list and the grid is
 * redrawn.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.data.AppItem;
import com.fast.ax.autoclicker.automatictap.util.AppItemStore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppSelectFragment extends Fragment {
    public RecyclerView recyclerView;
    public MutableLiveData<List<AppItem>> appsLiveData;
    public AppListAdapter appAdapter;
    /**
     * Fixed at construction; the no-argument constructor gives 0, which selects the full app list.
     */
    public final int tabType;

    public AppSelectFragment() {
        tabType = 0;
    }

    public AppSelectFragment(int tab) {
        tabType = tab;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_selectapp_tab, container, false);
        this.recyclerView = rootView.findViewById(R.id.fragment_selectapp_rv);
        this.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // A fresh list is made for each view, so a recreated view starts empty instead of keeping
        // items appended for an earlier one.
        CopyOnWriteArrayList<AppItem> appList = new CopyOnWriteArrayList<>();
        this.appsLiveData = AppItemStore.appList;
        if (tabType == 1) {
            this.appsLiveData = AppItemStore.filteredAppList;
        }
        this.appAdapter = new AppListAdapter(appList);
        this.appAdapter.setOnItemClickListener(new AppItemClickListener(appList));
        this.recyclerView.setAdapter(this.appAdapter);
        // Using the view's lifecycle owner ties the observer to this view, so it stops receiving
        // lists when the view is destroyed.
        this.appsLiveData.observe(getViewLifecycleOwner(), new AppListObserver(this, appList));
        return rootView;
    }
}
