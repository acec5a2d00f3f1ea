package support;

/**
 * Held by the splash screen while it is alive and dropped in onDestroy.
 */
public final class SplashHelper {
    public final int kind;

    public SplashHelper(final int kind) {
        this.kind = kind;
    }
}
