package net.jalvatec.infrastructure.service;

import lib.core.data.UpdateRepository;
import lib.core.data.remote.repository.PageRepository;

import net.jalvatec.common.util.CollectionHelper;

/**
 * Sets the service's package-private dependencies from the component (what Dagger's members
 * injector does in the version's build).
 */
public final class UpdatingService_MembersInjector {
    private UpdatingService_MembersInjector() {
    }

    public static void injectMembers(UpdatingService instance, UpdateRepository routerRepository,
                                     PageRepository pageRepository, CollectionHelper emptyChecker) {
        instance.routerRepository = routerRepository;
        instance.pageRepository = pageRepository;
        instance.emptyChecker = emptyChecker;
    }
}
