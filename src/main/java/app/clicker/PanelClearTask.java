/*
 * Background task that removes every preview view of a FloatScriptController. run dismisses each
 * view in panel.views with a 20 ms pause between them, then empties the list, and afterRunOnUI
 * runs the optional onFinished callback.
 */
package app.clicker;

import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

import com.fast.ax.autoclicker.automatictap.ui.custom.PreviewCallback;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

public final class PanelClearTask implements UiCallbackTask {
    public final FloatScriptController panel;
    public final Runnable onFinished;

    public PanelClearTask(FloatScriptController panel, Runnable onFinished) {
        this.panel = panel;
        this.onFinished = onFinished;
    }

    @Override
    public final Object run() {
        // Every view in the list must implement PreviewCallback, or the cast in the loop throws.
        for (View view : (CopyOnWriteArrayList<View>) panel.views) {
            ((PreviewCallback) view).dismiss();
            try {
                // Spaces out dismissals, so ten views take about 200 ms. An interrupt is only
                // logged and the loop continues.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        panel.views.clear();
        return null;
    }

    @Override
    public final void afterRunOnUI(Object result) {
        // A null onFinished means there is no follow-up.
        Runnable callback = onFinished;
        if (callback != null) {
            callback.run();
        }
    }
}
