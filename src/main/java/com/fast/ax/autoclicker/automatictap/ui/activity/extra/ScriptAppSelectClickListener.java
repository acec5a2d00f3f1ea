/*
 * Assigns the tapped app to a script on the search screen. It sets the script's package name and
 * update time and closes the app selection dialog. It then asks ScriptManager to save in the
 * background and refreshes the given list adapter when that finishes.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fast.ax.autoclicker.automatictap.data.AppItem;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;

@SuppressWarnings("all")
public final class ScriptAppSelectClickListener implements View.OnClickListener {
    public final SearchResultAppAdapter appViewHolder;
    public final EClickScript script;
    public final AppItem app;
    public final BaseQuickAdapter adapter;

    /**
     * appAdapter supplies the dialog to close, while itemAdapter is the list that is redrawn after
     * the save.
     */
    public ScriptAppSelectClickListener(SearchResultAppAdapter appAdapter, EClickScript eClickScript, AppItem appItem, BaseQuickAdapter itemAdapter) {
        this.appViewHolder = appAdapter;
        this.script = eClickScript;
        this.app = appItem;
        this.adapter = itemAdapter;
    }

    @Override
    public final void onClick(View view) {
        SearchResultAppAdapter appAdapter = this.appViewHolder;
        String packageName = this.app.getPackageName();
        EClickScript script = this.script;
        script.setPackageName(packageName);
        // The update time is the wall-clock time of the tap in milliseconds.
        script.setUpdateTime(System.currentTimeMillis());
        SearchResultSelectAppDialog selectAppDialog = appAdapter.dialog;
        // dismiss() is called on the dialog before the save is queued.
        selectAppDialog.dismiss();
        ScriptManager instance = ScriptManager.getInstance();
        ScriptSearchActivity activity = selectAppDialog.owner.activity;
        BaseQuickAdapter listAdapter = this.adapter;
        // The adapter is copied into a local before the lambda, and the lambda calls
        // notifyDataSetChanged when ScriptManager runs the refresh callback.
        instance.saveBackgroundWithRefresh(activity, () -> listAdapter.notifyDataSetChanged());
    }
}
