/*
 * Holds one shared instance, and building it creates a one-thread scheduled executor.
 */
package ads;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExecutorHolder {
    public static final ExecutorHolder instance = new ExecutorHolder();

    public ExecutorHolder() {
        new ScheduledThreadPoolExecutor(1);
    }
}
