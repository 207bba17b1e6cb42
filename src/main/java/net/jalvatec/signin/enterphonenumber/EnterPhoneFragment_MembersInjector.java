package net.jalvatec.signin.enterphonenumber;

import net.jalvatec.signin.enterphonenumber.viewmodel.EnterPhoneViewModelFactory;

/**
 * Sets the fragment's package-private dependencies from the component (what Dagger's members
 * injector does in the version's build).
 */
public final class EnterPhoneFragment_MembersInjector {
    private EnterPhoneFragment_MembersInjector() {
    }

    public static void injectMembers(EnterPhoneFragment instance, EnterPhoneViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
