package ads;

/**
 * Result of an ad load: onAdShown when an ad was loaded, onAdFailed when none was.
 */
public interface AdCallback {
    void onAdShown();

    void onAdFailed();
}
