/*
 * Wraps another Runnable and, when run, runs that task directly on the calling thread.
 */
package app.clicker;

public final class ChainedRunnable implements Runnable
{
    public final Runnable task;

    public ChainedRunnable(final Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.run();
    }
}
