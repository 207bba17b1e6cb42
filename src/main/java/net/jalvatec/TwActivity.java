package net.jalvatec;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Base of the oldest version's pages: a drawer menu beside main_container, where each page puts its
 * fragment, and a small web view that loads the page's address on the site. selectedMenu is the
 * drawer item of the page (-1 for none); the drawer items open the matching pages.
 */
public class TwActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, View.OnClickListener {
    protected DrawerLayout mDrawerLayout;
    protected SearchView mSearchView;
    protected int selectedMenu = -1;
    protected int mFixedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /** When true, list fragments in tabs load only once their tab is shown. */
    public boolean retrieveOnTabVisibilty = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TW.init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tw_activity);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        UtilsUi.setMenuActions(this, findViewById(R.id.drawer_menu_items), this);
        TW.currentActivity = this;
        if (!(this instanceof FirstPage))
            TwSingleton.getInstance(this).addToActivityQueue(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TW.currentActivity = this;
        TW.activity = this;
        View userMenu = findViewById(R.id.user_info_container);
        if (userMenu != null && Utils.isUserLoggedIn())
            UtilsUi.drawUserMenu(userMenu);
        highlightMenu(selectedMenu);
    }

    @Override
    protected void onDestroy() {
        TwSingleton.getInstance(this).removeFromActivityQueue(this);
        super.onDestroy();
    }

    /** Loads the site page at relativePath (its address under app_site) into the page's web view. */
    public void loadWebview(String relativePath) {
        ViewGroup container = (ViewGroup) findViewById(R.id.webview_container);
        if (container == null)
            return;
        if (container.getChildCount() == 0)
            container.addView(new WebView(this));
        ((WebView) container.getChildAt(0)).loadUrl(getString(R.string.app_site) + "/" + relativePath);
    }

    /** The Google sign-in client the sign-in dialog hands to Auth.GoogleSignInApi: none, as Play services' sign-in is a stand-in. */
    public com.google.android.gms.common.api.GoogleApiClient getGoogleApiClient() {
        return null;
    }

    /** A failed request: no network, or the server did not answer as expected. */
    public void handleError(int statusCode, String message) {
        if (!Utils.isOnline())
            UtilsUi.showNotInternetAccessMessage(false, this);
        else
            UtilsUi.showServerConnectingErrorMessage(this);
    }

    /** The player fills the screen: no action bar or status bar, landscape. */
    public void fullscreenPlayer() {
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /** Back from fullscreenPlayer, to the page's own orientation (mFixedOrientation). */
    public void exitFullscreenPlayer() {
        if (getSupportActionBar() != null)
            getSupportActionBar().show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(mFixedOrientation);
    }

    /** Ad banners come from the ad service, which this build does not have: nothing is shown. */
    public void loadBannerAds() {
    }

    /** Pages with a guide tour show it here. */
    public void showHelp() {
    }

    public void highlightMenu(int itemId) {
        highlightMenu(itemId, -1);
    }

    /** Marks the drawer item itemId as selected (-1 clears); step is the guide tour's step. */
    public void highlightMenu(int itemId, int step) {
        ViewGroup items = (ViewGroup) findViewById(R.id.drawer_menu_items);
        if (items == null)
            return;
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            item.setSelected(itemId != -1 && item.getId() == itemId);
        }
    }

    public void openDrawer() {
        if (mDrawerLayout != null)
            mDrawerLayout.openDrawer(Gravity.START);
    }

    public void closeDrawers() {
        if (mDrawerLayout != null)
            mDrawerLayout.closeDrawers();
    }

    @Override
    public void onClick(View v) {
        closeDrawers();
        int id = v.getId();
        if (id == selectedMenu)
            return;
        if (id == R.id.user_info_container) {
            if (!Utils.isUserLoggedIn())
                Utils.gotoSigninPage(this, null);
        } else if (id == R.id.action_live) {
            startActivity(new Intent(this, LivePage.class));
        } else if (id == R.id.action_archive) {
            startActivity(new Intent(this, ArchivePage.class));
        } else if (id == R.id.action_topest_programs) {
            startActivity(new Intent(this, TopestProgramsPage.class));
        } else if (id == R.id.action_category) {
            startActivity(new Intent(this, ProgramCategoryPage.class));
        } else if (id == R.id.action_bug_report) {
            UtilsUi.showBugReportDialog(getSupportFragmentManager());
        }
    }

    /** A query typed in a page's search box opens the search results page. */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Intent intent = new Intent(this, SearchablePage.class);
        intent.setAction(Intent.ACTION_SEARCH);
        intent.putExtra(SearchManager.QUERY, query);
        startActivity(intent);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
