package com.fast.ax.autoclicker.automatictap.util;

/**
 * In BackgroundRunnable, run() works off the UI thread and afterRunOnUI() gets its result on the
 * UI thread.
 */
public interface UiCallbackTask<T> {
    T run();
    void afterRunOnUI(T result);
}
