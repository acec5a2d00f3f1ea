/*
 * Background task for sharing a script without a login step. run() turns the presenter's script
 * into a share code. afterRunOnUI() then opens a ShareScriptDialog with that code, or shows an
 * error toast.
 */
package com.fast.autoclicker.automatictap.ui.presenter;

import android.widget.Toast;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ShareScriptDialog;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;
import com.lxj.xpopup.XPopup;

import app.backup.ScriptListStore;

public final class ShareScriptCallback implements UiCallbackTask {
    public final MenuItemClickListener task;

    public ShareScriptCallback(MenuItemClickListener menuItemClickListener) {
        this.task = menuItemClickListener;
    }

    @Override
    public final Object run() {
        return ScriptListStore.toShareCode(this.task.presenter.script);
    }

    @Override
    public final void afterRunOnUI(Object result) {
        String scriptToken = (String) result;
        // A null or empty code shows the error toast and opens no dialog, which is the same check
        // ShareLoginCallback makes.
        if (scriptToken == null || scriptToken.isEmpty()) {
            com.google.android.play.core.appupdate.d_2.showToast(this.task.presenter.activity, this.task.presenter.activity.getString(R.string.feed_back_error_3), Toast.LENGTH_SHORT);
            return;
        }
        new XPopup.Builder(this.task.presenter.activity).asCustom(new ShareScriptDialog(this.task.presenter.activity, this.task.presenter.script, scriptToken)).show();
    }
}
