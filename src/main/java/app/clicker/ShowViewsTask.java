/*
 * Mirror of HideViewsTask: it posts one ShowViewRunnable per view in the owner's list to the
 * application handler and sleeps after each post. run returns null and afterRunOnUI does nothing.
 */
package app.clicker;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import java.util.Iterator;

public final class ShowViewsTask implements UiCallbackTask {
    public final ControllerHost owner;

    @Override
    public final Object run() {
        int i = 0;
        Iterator it = this.owner.views.iterator();
        while (it.hasNext()) {
            i++;
            EasyClickApplication.instance.handler.post(new ShowViewRunnable((View) it.next()));
            // Throttle the posts; the pause grows every 100 views
            try {
                // For views 1 to 99 the pause is 10 ms, from the 100th it is 20 ms, and from the
                // 200th it is 30 ms. An interrupt is printed and the loop goes on.
                Thread.sleep((long) ((i / 100 + 1) * 10));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public final void afterRunOnUI(Object result) {
    }

    public ShowViewsTask(ControllerHost owner) {
        this.owner = owner;
    }
}
