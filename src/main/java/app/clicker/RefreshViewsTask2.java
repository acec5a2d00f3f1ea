/*
 * Walks the owner's view list and posts a clearPreview call for each view that is a
 * PreviewCallback, sleeping after every post. Views of any other type still get a post, but it
 * does nothing. afterRunOnUI then runs the callback passed to the constructor.
 */
package app.clicker;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.ui.custom.PreviewCallback;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import java.util.Iterator;

public final class RefreshViewsTask2 implements UiCallbackTask {
    public final Runnable callback;
    public final FloatController owner;

    @Override
    public final Object run() {
        int i = 0;
        Iterator it = this.owner.views.iterator();
        while (it.hasNext()) {
            final View view = (View) it.next();
            i++;
            EasyClickApplication.instance.handler.post(new Runnable() {
                @Override
                public final void run() {
                    if (view instanceof PreviewCallback) {
                        ((PreviewCallback) view).clearPreview();
                    }
                }
            });
            // Throttle the posts; the pause grows every 10 views
            try {
                // Unlike the other tasks, this adds to a 10 ms base: views 1 to 9 wait 10 ms, 10
                // to 19 wait 11 ms, and 20 to 29 wait 12 ms. An interrupt is only printed.
                Thread.sleep((long) ((i / 10) + 10));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public final void afterRunOnUI(Object result) {
        this.callback.run();
    }

    /**
     * The PreviewsClearedCallback is kept as the plain Runnable that afterRunOnUI calls.
     */
    public RefreshViewsTask2(FloatController owner, PreviewsClearedCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
