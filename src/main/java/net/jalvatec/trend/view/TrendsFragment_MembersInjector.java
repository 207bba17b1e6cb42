/*
 * Copies three dependencies into a trends fragment's fields: an analytics tracker, a collection
 * helper and a trend view model factory.
 */
package net.jalvatec.trend.view;

import modules.app.trend.viewmodel.TrendViewModelFactory;

import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.common.util.CollectionHelper;

/** Sets a trend page's injected fields (Dagger's members injector, written out). */
public final class TrendsFragment_MembersInjector {
    /**
     * The parameter names follow the fields they fill, not the argument types; each argument is
     * stored as given.
     */
    public static void injectMembers(TrendsFragment instance, AnalyticsTracker trendRepository, CollectionHelper trendFilter,
            TrendViewModelFactory viewModelFactory) {
        instance.trendRepository = trendRepository;
        instance.trendFilter = trendFilter;
        instance.viewModelFactory = viewModelFactory;
    }
}
