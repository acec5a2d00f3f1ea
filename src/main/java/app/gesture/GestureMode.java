package app.gesture;

/**
 * How RecordDispatcher reports a dispatched gesture.
 */
public enum GestureMode {
    /**
     * Script playback: onStarted as soon as the service has the gesture. The caller times the
     * next record from there (the gesture's duration plus the record's delay).
     */
    PLAYBACK,
    /**
     * Replay of a record just recorded: onCompleted when the gesture has ended, onStopped when it
     * was cancelled or could not be dispatched.
     */
    REPLAY
}
