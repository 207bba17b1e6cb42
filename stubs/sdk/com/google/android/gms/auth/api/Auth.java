// Stand-in for Play services' Google sign-in (not served): the entry point the oldest version's sign-in dialog calls.
// There is no Google account on this stand-in: its sign-in screen (signin.internal.SignInHubActivity, declared in the
// manifest for this intent's action) closes cancelled, and a sign-in ends unsuccessful.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return new GoogleSignInResult(null);
        }
    };

    private Auth() {
    }
}
