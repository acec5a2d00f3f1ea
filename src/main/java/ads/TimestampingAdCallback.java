/*
 * Wraps a FlagValueSupplier for the throttle. A successful load stamps the throttle's
 * lastShownTime with the current time, which starts isStale's minute count. Both outcomes then
 * pass through to the wrapped callback when one is present.
 */
package ads;

public final class TimestampingAdCallback implements AdCallback {
    public final AppOpenAdThrottle gate;
    public final AdCallback callback;

    public TimestampingAdCallback(AppOpenAdThrottle gate, FlagValueSupplier callback) {
        this.gate = gate;
        this.callback = callback;
    }

    @Override
    public void onAdShown() {
        gate.lastShownTime = System.currentTimeMillis();
        if (callback != null) {
            callback.onAdShown();
        }
    }

    @Override
    public void onAdFailed() {
        if (callback != null) {
            callback.onAdFailed();
        }
    }
}
