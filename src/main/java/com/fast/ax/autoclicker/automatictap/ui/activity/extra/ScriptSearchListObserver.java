/*
 * Applies each observed list to ScriptSearchActivity's adapter, redraws the whole list, and
 * toggles the empty view. The empty view is visible when the list is null or empty, and INVISIBLE
 * with its space kept otherwise; the steps match FragmentListObserver.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ScriptSearchListObserver implements Observer {

    private final ScriptSearchActivity activity;

    public ScriptSearchListObserver(ScriptSearchActivity a) {
        this.activity = a;
    }

    @Override
    public void onChanged(Object obj) {
        // A null list reaches setList unchanged and then counts as empty for the empty-view check.
        List list = (List) obj;
        activity.adapter.setList(list);
        RecyclerView.Adapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (list != null && !list.isEmpty()) {
            View emptyView = activity.emptyView;
            if (emptyView != null) {
                emptyView.setVisibility(View.INVISIBLE);
            }
        } else {
            View emptyView = activity.emptyView;
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

}
