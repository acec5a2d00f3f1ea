package scheduler.computation;

import rx.Scheduler;
import threads.RxThreadFactory;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Scheduler that creates a fixed number of pool workers, at most one per available processor.
 */
public final class ComputationScheduler extends Scheduler {
    /**
     * The name of the system property for setting the maximum number of threads for this Scheduler.
     */
    private static final String KEY_MAX_THREADS = "rx.scheduler.max-computation-threads";

    /**
     * Thread count taken from the system property and clamped to the available processors.
     */
    public static final int MAX_THREADS;

    public final AtomicReference<FixedPool> pool = new AtomicReference<>(EMPTY_POOL);

    public static final FixedPool EMPTY_POOL;
    
    static {
        // A missing or non-numeric property reads as 0. Any value of 0 or less, or above the CPU
        // count, falls back to the CPU count. For example, 16 on 8 cores gives 8.
        int maxThreads = Integer.getInteger(KEY_MAX_THREADS, 0);
        final int cpuCount = Runtime.getRuntime().availableProcessors();
        
        if (maxThreads <= 0 || maxThreads > cpuCount) {
            maxThreads = cpuCount;
        }
        MAX_THREADS = maxThreads;

        PoolWorker w = new PoolWorker(new RxThreadFactory("RxComputationShutdown-"));
        
        w.unsubscribe();

        // Shared zero-worker pool. The constructor compares against this exact instance by
        // identity.
        EMPTY_POOL = new FixedPool(0);
    }

    public static final class FixedPool {
        public final PoolWorker[] workers;

        /**
         * Builds every worker eagerly. A size of 0 builds none.
         */
        public FixedPool(int maxThreads) {
            this.workers = new PoolWorker[maxThreads];

            for (int i = 0; i < maxThreads; i++) {
                this.workers[i] = new PoolWorker(threadFactory);
            }
        }
    }

    public static final RxThreadFactory threadFactory = new RxThreadFactory("RxComputationThreadPool-");

    public ComputationScheduler() {
        FixedPool update = new FixedPool(MAX_THREADS);
        // Installs the new pool only while the shared empty pool is still in place.
        if (!pool.compareAndSet(EMPTY_POOL, update)) {
            // another pool is already installed, so release the workers just created
            for (PoolWorker w : update.workers) {
                w.unsubscribe();
            }
        }
    }
    
    public static final class PoolWorker extends NewThreadWorker {
        public PoolWorker(RxThreadFactory threadFactory) {
            super(threadFactory);
        }
    }
}
