/*
 * A UI-side finishing step: for kind 0 it passes value to the owner's afterRunOnUI and only then
 * dismisses the popup held in slot 0 of extra.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;
import com.lxj.xpopup.core.BasePopupView;

public final class CallableTaskRunnable implements Runnable {
    public final int kind;

    public final Object owner;

    public final Object value;

    public final Object extra;

    /**
     * For kind 0, owner must be a UiCallbackTask and extra a BasePopupView array with at least one
     * slot. Any other kind makes run do nothing.
     */
    public CallableTaskRunnable(Object owner, Object value, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.extra = extra;
    }
    @Override
    public final void run() {
        int kind = this.kind;
        Object value = this.value;
        Object extra = this.extra;
        Object owner = this.owner;
        // Kind 0, the only kind, mirrors DialogTaskRunnable's UI step.
        switch (kind) {
            case 0:
                UiCallbackTask task = (UiCallbackTask)owner;
                BasePopupView[] views = (BasePopupView[])extra;
                task.afterRunOnUI(value);
                BasePopupView dialog = views[0];
                if (dialog != null) dialog.dismiss();
                return;
        }
    }
}
