/*
 * Walks NewThreadWorker's shared registry of scheduled executors, removing any that are shut down
 * and calling purge on the rest to drop their cancelled tasks.
 */
package scheduler.computation;

import common.DateUtils;

import plugins.SchedulerHooks;

import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExecutorPurgeTask implements Runnable {

    @Override
    public final void run() {
        // Any Throwable from the sweep is logged instead of propagated out of run().
        try {
            for (Iterator<ScheduledThreadPoolExecutor> it = NewThreadWorker.executors.keySet().iterator(); it.hasNext(); ) {
                ScheduledThreadPoolExecutor x = it.next();
                if (x.isShutdown()) {
                    it.remove();
                } else {
                    x.purge();
                }
            }
        } catch (Throwable t) {
            DateUtils.logError(t);
            SchedulerHooks.INSTANCE.getErrorHandler();
        }
    }
}
