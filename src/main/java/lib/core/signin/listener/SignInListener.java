package lib.core.signin.listener;

import lib.core.data.auth.signin.model.SignInRequest;

/**
 * Told of the sign-in steps: -1 back to the phone entry, 0 a code was sent for the request, 1 signed in;
 * and of a sign-out.
 */
public interface SignInListener {
    default void onSignIn(int step, SignInRequest request) {
    }

    default void onSignOut() {
    }
}
