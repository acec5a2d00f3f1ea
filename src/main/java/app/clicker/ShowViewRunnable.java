/*
 * Posted by ShowViewsTask through the application handler to switch the preview on for one view; a
 * view that is not a PreviewCallback is left untouched.
 */
package app.clicker;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.custom.PreviewCallback;

public final class ShowViewRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        View value = this.view;
        if (value instanceof PreviewCallback) {
            ((PreviewCallback) value).setPreviewEnabled(true);
        }
    }

    public ShowViewRunnable(View view) {
        this.view = view;
    }
}
