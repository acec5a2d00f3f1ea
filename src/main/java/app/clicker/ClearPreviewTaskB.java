/*
 * Task that dismisses every preview view held by a FloatController and then empties its views
 * list. run does the dismissing and always returns null. afterRunOnUI then runs the optional
 * follow-up task.
 */
package app.clicker;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.custom.PreviewCallback;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ClearPreviewTaskB implements UiCallbackTask
{
    public final FloatController owner;
    public final Runnable afterTask;

    @Override
    public void afterRunOnUI(final Object result) {
        // afterTask may be null; in that case nothing runs after the views are cleared.
        if (this.afterTask != null) {
            this.afterTask.run();
        }
    }

    @Override
    public Object run() {
        final FloatController owner = this.owner;
        // Dismiss the preview views one at a time with a short pause
        for (final View view : (CopyOnWriteArrayList<View>) owner.views) {
            ((PreviewCallback)view).dismiss();
            try {
                // Because views is a CopyOnWriteArrayList, the loop walks a snapshot. The list is
                // cleared only after each view in that snapshot has been dismissed.
                Thread.sleep(20L);
            }
            catch (InterruptedException ex) {
                // An interrupt only prints its stack trace, and the remaining views are still
                // dismissed.
                ex.printStackTrace();
            }
        }
        owner.views.clear();
        return null;
    }

    public ClearPreviewTaskB(final FloatController owner, final ChainedRunnable afterTask) {
        this.owner = owner;
        this.afterTask = afterTask;
    }
}
