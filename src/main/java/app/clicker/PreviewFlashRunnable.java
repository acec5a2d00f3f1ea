/*
 * Posted to the main thread once per preview view. It turns preview on for views that implement
 * PreviewCallback and skips any other view.
 */
package app.clicker;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.custom.PreviewCallback;

/**
 * 显示单个预览点的任务
 */
public final class PreviewFlashRunnable implements Runnable {
    public final View previewView;

    public PreviewFlashRunnable(View view) {
        this.previewView = view;
    }

    @Override
    public final void run() {
        View view = this.previewView;
        if (view instanceof PreviewCallback) {
            ((PreviewCallback) view).setPreviewEnabled(true);
        }
    }
}
