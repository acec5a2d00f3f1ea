/*
 * Keeps a MenuFragment's list and its empty-state view in step with observed LiveData. Each new
 * list replaces the adapter's data and forces a full redraw, and the empty view shows only when
 * the list is null or has no items.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class FragmentListObserver implements Observer {

    private final MenuFragment fragment;

    public FragmentListObserver(MenuFragment f) {
        this.fragment = f;
    }

    @Override
    public void onChanged(Object obj) {
        List list = (List) obj;
        fragment.adapter.setList(list);
        RecyclerView.Adapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (list != null && !list.isEmpty()) {
            View emptyView = fragment.emptyView;
            if (emptyView != null) {
                // INVISIBLE hides the empty view but keeps its layout space, rather than removing
                // it.
                emptyView.setVisibility(View.INVISIBLE);
            }
        } else {
            View emptyView = fragment.emptyView;
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

}
