/*
 * In run, walks the controller's preview views and posts a PreviewFlashRunnable for each to the
 * application handler, pausing between posts so the points appear one after another. afterRunOnUI
 * does nothing, and run returns null.
 */
package app.clicker;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 预览点逐个显示任务
 */
public final class PreviewFlashTask implements UiCallbackTask {
    public final FloatController previewHolder;

    public PreviewFlashTask(FloatController viewHost) {
        this.previewHolder = viewHost;
    }

    @Override
    public final void afterRunOnUI(Object result) {
    }

    @Override
    public final Object run() {
        CopyOnWriteArrayList<View> views = previewHolder.views;

        int index = 0;
        for (View view : views) {
            // 在主线程逐个显示预览点
            EasyClickApplication.instance.handler.post(new PreviewFlashRunnable(view));

            int batchIndex = ++index;
            try {
                // 根据索引控制显示节奏
                Thread.sleep((10 * (batchIndex / 100 + 1)));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
