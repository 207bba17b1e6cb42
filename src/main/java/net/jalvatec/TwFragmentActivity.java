/*
 * Provides a shared activity base with a side navigation drawer, a search action in the options
 * menu, an optional bottom sliding drawer and the sending of Cast messages. onCreate, onStart and
 * onResume each store the running instance in TW.currentActivity. onQueryTextSubmit reads that
 * value to decide whether to refresh an open SearchablePage or start a new one. The drawer fields
 * are set only by setupDrawer, so highlightMenuItem, openDrawer and closeDrawer need it to have
 * run first. searchView is usable only after onCreateOptionsMenu. Menu actions work on whatever
 * model object is held in currentContent.
 */
package net.jalvatec;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SlidingDrawer;

import net.jalvatec.components.TextView;
import net.jalvatec.db.DataBaseHandler;
import net.jalvatec.guidetours.FirstPageGuideTour;
import net.jalvatec.models.Channel;
import net.jalvatec.models.Program;
import net.jalvatec.models.ProgramEpisode;

import org.json.JSONObject;

public class TwFragmentActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    // side drawer related fields
    private View drawerMenu;
    /**
     * Stays null until setupDrawer succeeds. onOptionsItemSelected checks it for null, and
     * onPostCreate swallows the failure of syncState when it is missing.
     */
    protected androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    private Intent launchIntent; // The intent this activity was started with,
                                 // used by recreate() to relaunch it
    private DrawerLayout drawerLayout;
    /**
     * Taken from the search action's view in setupSearchView. clearSearch and the search menu case
     * both use it, so the options menu must exist before either runs.
     */
    protected SearchView searchView;
    /**
     * Set in onCreateOptionsMenu before setupSearchView reads it to find the search action.
     */
    Menu optionsMenu = null;
    LinearLayout adsContainer = null;
    /**
     * Guards showAds so the typeface pass on the ads container runs at most once per instance.
     */
    boolean adsShown = false;
    protected boolean menuReady = false;
    /**
     * onOptionsItemSelected checks its type. A Program, ProgramEpisode or Channel enables the
     * matching actions. Any other value, or null, makes those actions do nothing, though they
     * still report the event as handled.
     */
    public Object currentContent = null;

    /**
     * Clears the query without submitting it (false) and collapses the widget back to its icon. It
     * runs before leaving for the search results page, so the widget is reset when the user
     * returns.
     */
    private void clearSearch() {
        searchView.setQuery(null, false);
        searchView.setIconified(true);
    }

    /**
     * Builds a JSON object such as {"type":"Seek","position":12.5} and passes its text to
     * sendCastMessage. A NaN or infinite position makes put throw, so the message then carries
     * only the type field.
     */
    public void sendSeek(double position) {
        JSONObject seekMessage=new JSONObject();
        try {
            seekMessage.put("type", "Seek");
            seekMessage.put("position", position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendCastMessage(seekMessage.toString());
    }

    /**
     * Inflates a new drawer into the bottom_drawer host and writes the title on its handle. It
     * then adds content to the layout inside bottom_drawer_container, sets the icon, shows the
     * container and attaches open and close listeners that receive the handle. Any exception is
     * logged, and views added before the failure stay in place.
     */
    public void addBottomDrawer(String title, int bgId, ViewGroup content) {
        try {
            SlidingDrawer drawer = (SlidingDrawer) View.inflate(this,
                                                                R.layout.drawer_bottom_rtl,
                                                                null);
            ((ViewGroup) findViewById(R.id.bottom_drawer)).addView(drawer);
            View drawerTitle = drawer.findViewById(R.id.bottom_drawer_handler);
            ((TextView) drawerTitle.findViewById(R.id.bottom_drawer_title))
                    .setText(title);
            SlidingDrawer drawerContainer = ((SlidingDrawer) findViewById(R.id.bottom_drawer_container));
            ((ViewGroup) drawerContainer
                    .findViewById(R.id.bottom_drawer_layout)).addView(content);
            ((ImageView) drawerTitle
                    .findViewById(R.id.bottom_drawer_title_icon))
                    .setImageResource(bgId);
            drawerContainer.setVisibility(View.VISIBLE);
            drawerContainer.setOnDrawerOpenListener(new BottomDrawerOpenListener(this, drawerTitle));
            drawerContainer.setOnDrawerCloseListener(new BottomDrawerCloseListener(this,
                                                                      drawerTitle));
        } catch (Exception e) {
            Log.e("tw", "Failed to launch bottom drawer", e);
        }
    }

    /**
     * Resets the menu group's background. For a real item id it then scrolls the drawer to its
     * top, animates the matching child's colour from main_menu_color_start to dark_red, and gives
     * every other child its default background. Passing -1 only resets the group background.
     * drawerMenu must be a ScrollView whose first child holds the items.
     */
    public void highlightMenuItem(int itemId) {
        Integer colorFrom = getResources().getColor(R.color.main_menu_color_start);
        Integer colorTo = getResources().getColor(R.color.dark_red);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(),
                colorFrom, colorTo);
        ViewGroup menuGroup = (ViewGroup) ((ViewGroup) drawerMenu).getChildAt(0);
        // On older platforms setBackground is missing and calling it raises NoSuchMethodError, so
        // the deprecated setBackgroundDrawable serves as the fallback.
        try {
            menuGroup.setBackground(TW.resources.getDrawable(R.drawable.menu_background));
        } catch (NoSuchMethodError e) {
            menuGroup.setBackgroundDrawable(TW.resources.getDrawable(R.drawable.menu_background));
        }
        if (itemId != -1) {
            ((ScrollView) drawerMenu).scrollTo(0, drawerMenu.getTop());
            for (int iter = 0; iter < menuGroup.getChildCount(); iter++) {
                View tempView = menuGroup.getChildAt(iter);
                if (tempView.getId() == itemId) {
                    // Only a child whose id equals itemId is tied to the animator; the animator is
                    // started from here.
                    colorAnimation.addUpdateListener(new MenuColorUpdateListener(this,
                                                                                        tempView));
                    colorAnimation.start();
                } else {
                    try {
                        // The user info row has its own background drawable, so it is restored
                        // separately from the plain items.
                        if (tempView.getId() == R.id.user_info_container) {
                            tempView.setBackground(TW.resources.getDrawable(R.drawable.user_menu_background));
                        } else {
                            tempView.setBackground(TW.resources.getDrawable(R.drawable.menu_background));
                        }
                    } catch (NoSuchMethodError e) {
                        if (tempView.getId() == R.id.user_info_container) {
                            tempView.setBackgroundDrawable(TW.resources.getDrawable(R.drawable.user_menu_background));
                        } else {
                            tempView.setBackgroundDrawable(TW.resources.getDrawable(R.drawable.menu_background));
                        }
                    }
                }

            }
        }

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the widget's default handling; only a submitted query
        // is acted on.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The exact classes are compared, so an already open results page has its query updated in
        // place. Any other page sends the query as the "query" extra and clears its own widget
        // before starting a new results page.
        if(TW.currentActivity.getClass().equals(SearchablePage.class))
            ((SearchablePage) TW.currentActivity).updateQuerySearch(query);
        else {
            Intent searchResultsIntent=new Intent(TW.currentActivity, SearchablePage.class);
            searchResultsIntent.putExtra("query", query);
            clearSearch();
            startActivity(searchResultsIntent);
        }
        // Returning true marks the submit as handled, so SearchView takes no default action.
        return true;
    }

    /**
     * 
     * @param text
     *            Sets the title of the bottom drawer
     */
    public void setBottomDrawerTitle(String text) {
        ((TextView) findViewById(R.id.bottom_drawer_title)).setText(text);
    }

    /**
     * Sends text on the namespace of TW.castChannel through the Cast API, with a
     * CastMessageResultCallback for the result. It does so only when both the client and the
     * channel are non-null; otherwise a toast reports a connection problem. Exceptions during
     * sending are logged only.
     */
    void sendCastMessage(String message) {
        if (TW.castApiClient != null && TW.castChannel != null) {
            try {
                Log.i("twcastsend", message);
                com.google.android.gms.cast.Cast.CastApi.sendMessage(TW.castApiClient, TW.castChannel.getNamespace(), message).setResultCallback(new CastMessageResultCallback(
                                                                                                                       this));
            } catch (Exception e) {
                Log.e("tw", "Exception while sending message", e);
            }
        } else {
            UtilsUi.showAToast(TW.resources
                    .getString(R.string.chromecast_connection_problem), this, 0);
        }
    }

    /**
     * Looks up the container on every call, but passes it to UtilsUi.setViewTypeface only the
     * first time it is found.
     */
    public void showAds() {
        adsContainer = (LinearLayout) findViewById(R.id.ads_container);
        if (!adsShown && adsContainer != null) {
            UtilsUi.setViewTypeface(adsContainer);
            adsShown = true;
        }
    }

    /**
     * Sets the action bar to show a home button without a title, then finds the drawer layout and
     * its menu container and registers an ActionBarDrawerToggle as the drawer listener.
     * getSupportActionBar must not return null, because it is used outside the try block. A
     * failure inside the try is logged and can leave the drawer fields null.
     */
    protected void setupDrawer() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        try {
            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
                    8388611);
            drawerMenu = drawerLayout.findViewById(R.id.drawer_menu_container);
            drawerMenu.setVerticalScrollBarEnabled(false);
            UtilsUi.setViewTypeface((ViewGroup) ((ViewGroup) drawerMenu).getChildAt(0));
            drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this,
                                                                 drawerLayout,
                                                                 R.string.drawer_open,
                                                                 R.string.drawer_close);
            drawerLayout.setDrawerListener(drawerToggle);

        } catch (Exception e) {
            Log.e("tw", "Failed to launch drawer", e);
        }

    }

    /**
     * Shows either the login entry or the user info block, depending on Utils.isUserLoggedIn, and
     * redraws the info block when it is shown. It then closes the drawer. A NullPointerException,
     * for example when drawerLayout was never set, is ignored so onResume can continue.
     */
    public void updateUserMenu() {
        try {
            View userActionMenu = drawerLayout.findViewById(R.id.drawer_menu_container);
            if (Utils.isUserLoggedIn()) {
                userActionMenu.findViewById(R.id.user_action_login)
                        .setVisibility(View.GONE);
                userActionMenu.findViewById(R.id.user_info_container)
                        .setVisibility(View.VISIBLE);
                View userInfoContainer = userActionMenu.findViewById(R.id.user_info_container);
                UtilsUi.setViewTypeface((ViewGroup) userInfoContainer);
                UtilsUi.drawUserMenu(userInfoContainer);
            } else {
                userActionMenu.findViewById(R.id.user_action_login)
                        .setVisibility(View.VISIBLE);
                userActionMenu.findViewById(R.id.user_info_container)
                        .setVisibility(View.GONE);
            }
            drawerLayout.closeDrawer(8388611);
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void onBackPressed() {
        try {
            // TW.backPressHandler gets the first chance. The default back behaviour runs when the
            // handler reports the press as unhandled or is null.
            if (!TW.backPressHandler.handleBackPress()) {
                super.onBackPressed();
            }
        } catch (NullPointerException e) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TW.currentActivity = this;
        // Every instance other than the main activity keeps its launch intent so that recreate can
        // start it again.
        if (!TW.currentActivity.equals(TW.mainActivity))
            launchIntent = getIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.first_page_actions, menu);
        optionsMenu = menu;
        setupSearchView();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Each of these actions returns true even when currentContent matches none of the checked
        // types.
        switch (item.getItemId()) {
            case R.id.action_share:
                if (currentContent instanceof Program)
                    ((Program) currentContent).share(this);
                else if (currentContent instanceof ProgramEpisode)
                    ((ProgramEpisode) currentContent).share(this);

                return true;
            case R.id.action_info:
                if (currentContent instanceof ProgramEpisode)
                    ((ProgramEpisode) currentContent).actionShowInfo(this);
                else if (currentContent instanceof Channel)
                    ((Channel) currentContent).actionShowInfo(this);
                return true;
            case R.id.action_download:
                if(currentContent instanceof  ProgramEpisode)
                    ((ProgramEpisode) currentContent).actionDownload(this);
                return true;
            // A new DataBaseHandler is created for each insert into favourites.
            case R.id.action_favorite:
                if (currentContent instanceof Program)
                    new DataBaseHandler(this).insertProgramToFavorites((Program) currentContent);
                else if (currentContent instanceof ProgramEpisode)
                new DataBaseHandler(this).insertProgramEpisodeToFavorites((ProgramEpisode) currentContent);
                return true;
            case R.id.action_search:
                searchView.setIconified(false);
                return true;
            case R.id.action_live:
                startActivity(new Intent(this, LivePage.class));
                return true;
            // Once the drawer toggle has declined the event, the home button finishes this
            // activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // drawerToggle is null if setupDrawer was not called or failed, and the resulting
            // exception is swallowed here.
            drawerToggle.syncState();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        // Set again because another activity's onCreate may have replaced the value while this one
        // was in the background.
        TW.currentActivity = this;
        updateUserMenu();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        TW.currentActivity = this;

        // Paired with activityStop in onStop so analytics sees when this activity starts and
        // stops.
        com.google.analytics.tracking.android.EasyTracker.getInstance((Context) this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        com.google.analytics.tracking.android.EasyTracker.getInstance((Context) this).activityStop(this);
    }

    /**
     * Needs setupDrawer to have set drawerLayout and drawerMenu.
     */
    public void openDrawer() {
        drawerLayout.openDrawer(drawerMenu);
    }

    public void showGuideTour() {
        startActivity(
                new Intent(this, FirstPageGuideTour.class));
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(drawerMenu);
    }

    /**
     * Runs from onCreateOptionsMenu once optionsMenu is set. It registers this activity as the
     * listener so submitted queries reach onQueryTextSubmit.
     */
    public void setupSearchView() {
        searchView = (SearchView) optionsMenu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        UtilsUi.configSearchWidget(optionsMenu, getComponentName());

    }

    @Override
    public void recreate() {
        // The main activity uses the platform recreate. Any other instance starts its saved launch
        // intent again and finishes itself, which gives a new instance with the same extras.
        if (this.equals(TW.mainActivity))
            super.recreate();
        else {
            startActivity(launchIntent); // Launching the activity as a new intent
            finish(); // Finishing this instance
        }

    }
}
