package net.jalvatec.signin;

import lib.core.data.UpdateRepository;

/** Sets the sign-in screen's injected fields (Dagger's members injector, written out). */
public final class SignInActivity_MembersInjector {
    public static void injectMembers(SignInActivity instance, UpdateRepository sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
