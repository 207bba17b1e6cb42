package net.jalvatec.signin.verifyphonenumber.view;

import lib.core.data.auth.signin.AuthService;

import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.signin.presentation.viewmodel.SignInViewModelFactory;

/**
 * Sets the fragment's package-private dependencies from the component (what Dagger's members
 * injector does in the version's build).
 */
public final class VerifyPhoneFragment_MembersInjector {
    private VerifyPhoneFragment_MembersInjector() {
    }

    public static void injectMembers(VerifyPhoneFragment instance, SignInViewModelFactory viewModelFactory,
                                     AuthService authService, AnalyticsTracker sessionManager) {
        instance.viewModelFactory = viewModelFactory;
        instance.authService = authService;
        instance.sessionManager = sessionManager;
    }
}
