package net.jalvatec.profile.main;

import lib.core.data.UpdateRepository;
import lib.core.data.model.media.UserSession;

/** Sets the profile's injected fields (Dagger's members injector, written out). */
public final class ProfileFragment_MembersInjector {
    public static void injectMembers(ProfileFragment instance, UserSession userSession, UpdateRepository downloadManager) {
        instance.userSession = userSession;
        instance.downloadManager = downloadManager;
    }
}
