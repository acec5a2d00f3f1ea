package ads;

/**
 * Told how a full-screen ad shown by VersionFlags.showAd went: shown, then dismissed, or failed to
 * show. With no ad to show, onDismissed is called at once.
 */
public interface AdShowCallback {
    void onShown();

    void onDismissed();

    void onFailedToShow();
}
