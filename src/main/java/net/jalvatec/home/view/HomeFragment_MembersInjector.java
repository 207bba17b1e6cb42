package net.jalvatec.home.view;

import lib.core.home.viewmodel.HomeViewModelFactory;

import net.jalvatec.common.AnalyticsTracker;

/** Sets the home page's injected fields (Dagger's members injector, written out). */
public final class HomeFragment_MembersInjector {
    public static void injectMembers(HomeFragment instance, HomeViewModelFactory viewModelFactory, AnalyticsTracker entryListener) {
        instance.viewModelFactory = viewModelFactory;
        instance.entryListener = entryListener;
    }
}
