// Stand-in for Google Identity Services' SignInClient (play-services-auth; sign-in is not rebuilt).
// There is no account picker: signIn() gives back this device's account at once. Its id is made
// once per install and kept in the app's preferences; a test may choose it with setAccountId.
package com.google.android.gms.auth.api.identity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.UUID;

public class SignInClient {
    /** Extra of a sign-in result intent that holds the account id. */
    public static final String EXTRA_ID = "sign_in_credential_id";

    private static String accountId;

    private final Context context;

    SignInClient(Context context) {
        this.context = context;
    }

    /** Null goes back to the id kept for this install. */
    public static void setAccountId(String id) {
        accountId = id;
    }

    public SignInCredential signIn() {
        if (accountId != null) {
            return new SignInCredential(accountId);
        }
        SharedPreferences prefs = context.getSharedPreferences("gms.identity", Context.MODE_PRIVATE);
        String id = prefs.getString("account_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("account_id", id).apply();
        }
        return new SignInCredential(id);
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (id == null) {
            throw new ApiException(new Status(CommonStatusCodes.CANCELED));
        }
        return new SignInCredential(id);
    }
}
