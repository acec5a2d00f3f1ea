/*
 * Wraps another Runnable and, when run, runs that task directly on the calling thread.
 */
package app.clicker;

public final class ChainedRunnableB implements Runnable
{
    public final Runnable task;

    @Override
    public void run() {
        this.task.run();
    }

    public ChainedRunnableB(final Runnable task) {
        this.task = task;
    }
}
