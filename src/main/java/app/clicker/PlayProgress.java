package app.clicker;

/**
 * Progress of a playing script, passed to EditCallback.onScriptChanged when play ends.
 */
public final class PlayProgress {

    /**
     * Records played so far.
     */
    public int completedCount;

    /**
     * Time from the start of play to its end.
     */
    public long elapsedMillis;
}
