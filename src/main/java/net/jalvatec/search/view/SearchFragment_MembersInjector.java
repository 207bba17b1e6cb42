package net.jalvatec.search.view;

import net.jalvatec.common.AnalyticsTracker;

import shared.core.search.viewmodel.SearchViewModelFactory;

/** Sets the search page's injected fields (Dagger's members injector, written out). */
public final class SearchFragment_MembersInjector {
    public static void injectMembers(SearchFragment instance, AnalyticsTracker searchHistory, SearchViewModelFactory viewModelFactory) {
        instance.searchHistory = searchHistory;
        instance.viewModelFactory = viewModelFactory;
    }
}
