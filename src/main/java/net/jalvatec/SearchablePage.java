/*
 * Shows search results for one query. The query from the search intent goes into the webview URL,
 * is passed to a SearchContainerFragment and is logged with TwAnalytics. Submitting from the
 * action bar search view replaces that fragment with one for the new query and logs it again.
 */
package net.jalvatec;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import net.jalvatec.fragments.SearchContainerFragment;

public class SearchablePage extends TwActivity {
    public static final String ARG_SEARCH_QUERY = "search_query";
    String query = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A launch without SearchManager.QUERY falls back to an empty query, so Uri.encode and the
        // fragment argument still get a string.
        query = intent.getStringExtra(SearchManager.QUERY);
        if (query == null) {
            query = "";
        }

        loadWebview("?_escaped_fragment_=/search/" + Uri.encode(query) + "/&webview_mobileapp=true");

        // On recreation the fragment manager restores the current results fragment, so a new one
        // is added only on first creation.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            SearchContainerFragment containerFragment = new SearchContainerFragment();
            bundle.putString(ARG_SEARCH_QUERY, query);
            containerFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, containerFragment)
                    .commitAllowingStateLoss();
        }

        TwAnalytics.searchEvent(query);

        selectedMenu = -1;
    }

    /**
     * Unlike add in onCreate, replace drops the previous results fragment, so only the newest
     * query's results remain.
     */
    public void updateQuerySearch(String newQuery) {
        Bundle bundle = new Bundle();
        SearchContainerFragment containerFragment = new SearchContainerFragment();
        bundle.putString(ARG_SEARCH_QUERY, newQuery);
        containerFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, containerFragment)
                .commitAllowingStateLoss();

        TwAnalytics.searchEvent(newQuery);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_page_actions, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setIconifiedByDefault(true);
        // The view opens expanded with the current query filled in, and clearFocus keeps it from
        // taking focus on start.
        mSearchView.setIconified(false);
        mSearchView.setQuery(query, false);
        mSearchView.clearFocus();
        UtilsUi.configSearchWidget(menu, getComponentName());

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        updateQuerySearch(query);
        mSearchView.clearFocus();
        return true;
    }
}
