/*
 * Background task that dismisses each preview view of a ScriptPlayer in turn, then empties the
 * list and runs the optional finish callback in afterRunOnUI. A null onFinish is skipped.
 */
package app.clicker;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.custom.PreviewCallback;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ViewClearTask implements UiCallbackTask {
    public final ScriptPlayer host;
    public final Runnable onFinish;

    public ViewClearTask(ScriptPlayer host, RunnableWrapper onFinish) {
        this.host = host;
        this.onFinish = onFinish;
    }


    @Override
    public void afterRunOnUI(Object result) {
        Runnable completed = this.onFinish;
        if (completed != null) {
            completed.run();
        }
    }

    @Override
    public Object run() {
        ScriptPlayer player = host;
        for (View view : (CopyOnWriteArrayList<View>) player.previewViews) {
            ((PreviewCallback) view).dismiss();
            try {
                // The 20 ms pause spaces the dismissals, so ten views take at least 200 ms; an
                // interrupt is printed and the loop moves on to the next view.
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // clear runs after the loop and removes every entry, including any added after the loop's
        // snapshot was taken.
        player.previewViews.clear();
        return null;
    }
}
