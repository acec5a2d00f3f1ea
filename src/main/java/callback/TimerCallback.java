package callback;

/**
 * Called by TargetTouchListener once for every tap (finger down) on its target view.
 */
public interface TimerCallback {
    void onTrigger();
}
