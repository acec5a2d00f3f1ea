/*
 * Callbacks for playback refresh and stop, added to EditCallback.
 */
package app.overlay;

import app.clicker.EditCallback;

public interface PlaybackListener extends EditCallback{
    void onPlaybackRefresh();
    void onPlaybackStopped();
}
