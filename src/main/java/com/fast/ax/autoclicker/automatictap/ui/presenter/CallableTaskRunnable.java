package com.fast.ax.autoclicker.automatictap.ui.presenter;

import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lxj.xpopup.core.BasePopupView;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import background.BackgroundExecutors;
import continuation.TaskContinuation;

public final class CallableTaskRunnable implements Runnable {
    public final int kind;

    public final Object owner;

    public final Object value;

    public final Object extra;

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
        // Kind 0 mirrors DialogTaskRunnable's UI step. Any other kind calls the Callable here and
        // chains its Task on the given executor.
        switch (kind) {
            case 0:
                UiCallbackTask task = (UiCallbackTask)owner;
                BasePopupView[] views = (BasePopupView[])extra;
                task.afterRunOnUI(value);
                BasePopupView dialog = views[0];
                if (dialog != null) dialog.i();
                return;
            default:
                ExecutorService executorService = BackgroundExecutors.executorService;
                // Anything call() throws, including a null or non-Task result failing here,
                // completes extra with that exception instead of escaping the runnable.
                try {
                    ((Task) ((Callable)owner)
                            .call()).continueWith((Executor) value, new TaskContinuation((TaskCompletionSource)extra));
                } catch (Exception ex) {
                    ((TaskCompletionSource)extra).setException(ex);
                }
                return;
        }
    }
}
