/*
 * Turns off preview on a view that implements PreviewCallback. Any other view is ignored, so this
 * can be posted for every view in a mixed list.
 */
package app.clicker;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.custom.PreviewCallback;

public final class ResetViewRunnable implements Runnable {

    public final View view;

    public ResetViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        if(view instanceof PreviewCallback) {
            ((PreviewCallback) view).setPreviewEnabled(false);
        }
    }
}
