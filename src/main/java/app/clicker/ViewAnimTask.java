/*
 * Posts a preview-reset runnable for each of the owner's views to the application handler,
 * sleeping between posts. afterRunOnUI does nothing.
 */
package app.clicker;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

public final class ViewAnimTask implements UiCallbackTask {

    public final FloatController owner;

    public ViewAnimTask(FloatController owner) {
        this.owner = owner;
    }

    @Override
    public Object run() {
        int count = 0;
        for (View view : owner.views) {
            count++;
            // Each reset is posted rather than run in place, so it executes on the handler's
            // thread.
            EasyClickApplication.instance.handler
                    .post(new ResetViewRunnable(view));
            try {
                // 每 100 个视图，间隔增加 10 毫秒
                Thread.sleep(10 * (count / 100 + 1));
            } catch (InterruptedException e) {
                // An interrupt is only printed, and the loop keeps posting the remaining views.
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void afterRunOnUI(Object result) {
    }
}
