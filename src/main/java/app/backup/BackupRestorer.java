package app.backup;

import android.app.Activity;

import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInCredential;

import auth.AuthCallback;

/**
 * Google sign-in for the cloud calls. The account id goes to the callback, which logs in to the
 * server with it; no id means the sign-in failed.
 */
public final class BackupRestorer {

    public final void signIn(Activity activity, AuthCallback callback) {
        SignInCredential credential = Identity.getSignInClient(activity).signIn();
        String uid = credential.getId();
        if (uid == null || uid.isEmpty()) {
            callback.showError();
            return;
        }
        callback.onAuthorized(uid);
    }
}
