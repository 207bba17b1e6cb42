package net.jalvatec.application;

import android.content.Context;

import lib.core.data.UpdateRepository;
import lib.core.data.remote.repository.PageRepository;

import net.jalvatec.common.util.CollectionHelper;
import net.jalvatec.infrastructure.service.UpdatingService;
import net.jalvatec.infrastructure.service.UpdatingService_MembersInjector;

/**
 * Hands the version's screens and services their dependencies; one repository of each kind per
 * process, made with the application context of the first component that asks.
 */
public class AppComponent {
    private UpdateRepository updateRepository;
    private PageRepository pageRepository;
    private final CollectionHelper collectionHelper = new CollectionHelper();

    public void injectUpdatingService(UpdatingService service) {
        UpdatingService_MembersInjector.injectMembers(service, updateRepository(service), pageRepository(service), collectionHelper);
    }

    private synchronized UpdateRepository updateRepository(Context context) {
        if (updateRepository == null) {
            updateRepository = new UpdateRepository(context.getApplicationContext());
        }
        return updateRepository;
    }

    private synchronized PageRepository pageRepository(Context context) {
        if (pageRepository == null) {
            pageRepository = new PageRepository(updateRepository(context).getSettings().getBaseUrl());
        }
        return pageRepository;
    }
}
