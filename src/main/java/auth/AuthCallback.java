package auth;

/**
 * Told the outcome of BackupRestorer.signIn: the signed-in account id, or that sign-in failed.
 */
public interface AuthCallback {
    void onAuthorized(String uid);

    void showError();
}
