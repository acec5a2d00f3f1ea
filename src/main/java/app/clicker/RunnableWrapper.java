/*
 * Delegates run to the wrapped runnable; a null runnable throws NullPointerException when run.
 */
package app.clicker;

/**
 * Runnable包装类
 */
public final class RunnableWrapper implements Runnable {
    private final Runnable runnable;

    public RunnableWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }
}
