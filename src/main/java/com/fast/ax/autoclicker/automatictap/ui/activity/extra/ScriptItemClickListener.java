package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fast.ax.autoclicker.automatictap.data.AppItem;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;

/**
 * Two click actions share this class. A kind of 0 starts the script from the search list; any other
 * value assigns the chosen app to the script and saves it.
 */
@SuppressWarnings("all")
public final class ScriptItemClickListener implements View.OnClickListener {
    public final int kind;
    public final EClickScript script;
    public final Object value;
    public final Object owner;

    /**
     * Arguments are not in field order: the first is owner, the third is value and the
     * last is kind.
     */
    public ScriptItemClickListener(Object obj, EClickScript eClickScript, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.script = eClickScript;
        this.value = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        EClickScript eClickScript = this.script;
        Object obj = this.value;
        Object obj2 = this.owner;
        switch (i) {
            case 0: {
                // owner and value are cast per branch. The caller must pass objects that
                // match kind, or the click throws ClassCastException.
                SearchResultStartDialog dialog = (SearchResultStartDialog) obj2;
                BaseQuickAdapter listAdapter = (BaseQuickAdapter) obj;
                ScriptSearchActivity.startScript(dialog.owner.activity, 0, false, eClickScript, listAdapter);
                dialog.dismiss();
                return;
            }
            default: {
                ScriptListAppAdapter appAdapter = (ScriptListAppAdapter) obj2;
                AppItem item = (AppItem) obj;
                eClickScript.setPackageName(item.getPackageName());
                // Stamped in epoch milliseconds before the save, so the stored copy records the
                // new package.
                eClickScript.setUpdateTime(System.currentTimeMillis());
                ScriptListSelectAppDialog selectAppDialog = appAdapter.dialog;
                selectAppDialog.dismiss();
                ScriptManager.getInstance().saveBackgroundWithRefresh(selectAppDialog.owner.fragment.requireContext(), new ConfigRefreshRunnable(appAdapter, 0));
                return;
            }
        }
    }
}
