/*
 * Factory function that builds the search results adapter from the fragment's listeners plus two
 * function references, one reading the fragment's getPaginationAllowed and one calling the view
 * model's searchPagination.
 */
package co.cytadex.television.search.presentation;

import searchresults.SearchResultsAdapter;

import com.jalvatec.kmp.search.main.presentation.MainSearchViewModel;

import kotlin.jvm.functions.Function0;

public final class SearchAdapterFactory implements Function0 {

    public final SearchFragment fragment;

    public SearchAdapterFactory(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        SearchFragment fragment = this.fragment;
        // getViewModel is called once here, so the pagination reference stays bound to the view
        // model instance current when invoke runs.
        return new SearchResultsAdapter(fragment.filterClickListener, fragment.searchActionListener, fragment.pageListener,
                new SearchFragment$searchAdapter$2$1(0, fragment, SearchFragment.class, "getPaginationAllowed", "getPaginationAllowed()Z", 0),
                new SearchFragment$searchAdapter$2$2(0, fragment.getViewModel(), MainSearchViewModel.class, "searchPagination", "searchPagination()V", 0),
                fragment.retryListener);
    }
}
