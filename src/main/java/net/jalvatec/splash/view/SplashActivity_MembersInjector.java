/*
 * Copies three dependencies into the splash activity's fields: its view model factory, an update
 * repository and an analytics tracker, so the activity can use them once this runs.
 */
package net.jalvatec.splash.view;

import core.app.presentation.splash.SplashViewModelFactory;
import lib.core.data.UpdateRepository;

import net.jalvatec.common.AnalyticsTracker;

/** Sets the splash's injected fields (Dagger's members injector, written out). */
public final class SplashActivity_MembersInjector {
    /**
     * Must run before the activity reads these fields; the arguments are stored as given, in the
     * order of the parameters.
     */
    public static void injectMembers(SplashActivity instance, SplashViewModelFactory viewModelFactory,
                                     UpdateRepository updateRepository, AnalyticsTracker referralTracker) {
        instance.viewModelFactory = viewModelFactory;
        instance.updateRepository = updateRepository;
        instance.referralTracker = referralTracker;
    }
}
