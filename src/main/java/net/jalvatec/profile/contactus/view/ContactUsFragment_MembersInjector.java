package net.jalvatec.profile.contactus.view;

import lib.core.data.UpdateRepository;

import net.jalvatec.profile.contactus.viewmodel.ContactUsViewModelFactory;

/**
 * Sets the fragment's package-private dependencies from the component (what Dagger's members
 * injector does in the version's build).
 */
public final class ContactUsFragment_MembersInjector {
    private ContactUsFragment_MembersInjector() {
    }

    public static void injectMembers(ContactUsFragment instance, ContactUsViewModelFactory viewModelFactory,
                                     UpdateRepository localStorage) {
        instance.viewModelFactory = viewModelFactory;
        instance.localStorage = localStorage;
    }
}
