/*
 * Holds app-wide constants: bundle keys, a language code, paired string and integer keys for
 * content types, font paths, HTTP status codes, a map from screen class names to ad scope ids, and
 * a list of sample URLs. Everything is static. The ad scope map is filled once, in a static
 * initializer, when the class is first used.
 */
package net.jalvatec.infrastructure.model;

import java.util.HashMap;
import java.util.Map;

import net.jalvatec.archive.result.ResultFragment;
import net.jalvatec.ui.fragment.LiveFragment;
import net.jalvatec.home.view.HomeFragment;
import net.jalvatec.program.view.ProgramFragment;
import net.jalvatec.search.view.SearchFragment;
import net.jalvatec.trend.view.TrendsFragment;
import net.jalvatec.ui.fragment.AdScopeFragment;
import net.jalvatec.playerfooter.view.PlayerFooterFragment;

public class Consts {

    //bundle arg keys
    public static final String DOWNLOAD_TITLE_BUNDLE_KEY = "DOWNLOAD_TITLE_BUNDLE_KEY";
    public static final String CALLER_BUNDLE_KEY = "CALLER_BUNDLE_KEY";
    public static final String LANGUAGE = "fa";

    /**
     * Each content type has a string key and an int key declared side by side, and the pairs must
     * be kept in step when mapping one to the other. The ints are not consecutive (0–4, then 6 and
     * 7, with 5 unused), and the trend breadcrumb key has no int.
     */
    public static final String PROMOTION_TYPE_KEY = "promotion";
    public static final int PROMOTION_TYPE_KEY_INT = 0;

    public static final String LIVE_TYPE_KEY = "channel";
    public static final int LIVE_TYPE_KEY_INT = 1;

    public static final String VIDEO_TYPE_KEY = "episode";
    public static final int VIDEO_TYPE_KEY_INT = 2;

    public static final String POSTER_TYPE_KEY = "episode-poster";
    public static final int POSTER_TYPE_KEY_INT = 3;

    public static final String PROGRAM_TYPE_KEY = "program";
    public static final int PROGRAM_TYPE_KEY_INT = 4;

    public static final String PROGRAM_POSTER_TYPE_KEY = "program-poster";
    public static final int PROGRAM_POSTER_TYPE_KEY_INT = 6;

    public static final String TREND_TYPE_KEY = "trend";
    public static final int TREND_TYPE_KEY_INT = 7;

    public static final String TREND_BREADCRUMB_TYPE_KEY = "trend-breadcrumb";


    public static final String FONTS_IRAN_SANS_PATH               = "fonts/IRANSansMobile.ttf";
    public static final String NUM_FONTS_IRAN_SANS_PATH           = "fonts/IRANSansMobile(FaNum).ttf";
    public static final String LIGHT_NUM_FONTS_IRAN_SANS_PATH     = "fonts/IRANSansMobile(FaNum)_Light.ttf";
    public static final String MEDIUM_NUM_FONTS_IRAN_SANS_PATH    = "fonts/IRANSansMobile(FaNum)_Medium.ttf";

    private static final String FONTS_AWESOME_ROOT = "fonts/";

    //HTTP Error Codes
    public static final int ERR_BAD_REQ = 400;
    /**
     * These values fall in the 400–499 range, which PlayerFragmentPresenter's error callbacks
     * handle with a plain message instead of a retry prompt.
     */
    public static final int ERR_UNAUTHORIZED = 401;
    public static final int ERR_NOT_FOUND = 404;

    /**
     * Keys are fully qualified names from Class.getName(), sometimes with a suffix appended, so a
     * lookup must build the key the same way. A key with no entry returns null from get.
     */
    public static final Map<String, String> adScopeIds;
    static {
        adScopeIds = new HashMap<>();
        adScopeIds.put(TrendsFragment.class.getName(), "YOUR_AD_SCOPE_ID_1");
        adScopeIds.put(ProgramFragment.class.getName(), "YOUR_AD_SCOPE_ID_2");
        // One fragment class gets two scopes, told apart by a "-live" or "-vod" suffix on its
        // class name.
        adScopeIds.put(PlayerFooterFragment.class.getName() + "-live", "YOUR_AD_SCOPE_ID_3");
        adScopeIds.put(PlayerFooterFragment.class.getName() + "-vod", "YOUR_AD_SCOPE_ID_4");
        adScopeIds.put(LiveFragment.class.getName(), "YOUR_AD_SCOPE_ID_5");
        adScopeIds.put(ResultFragment.class.getName(), "YOUR_AD_SCOPE_ID_6");
        adScopeIds.put(AdScopeFragment.class.getName(), "YOUR_AD_SCOPE_ID_7");
        adScopeIds.put(SearchFragment.class.getName(), "YOUR_AD_SCOPE_ID_8");
        // The home screen uses four scopes, keyed by its class name with "1" to "4" appended; for
        // example, HomeFragment's name plus "3" selects the third.
        adScopeIds.put(HomeFragment.class.getName() + "1", "YOUR_AD_SCOPE_ID_9");
        adScopeIds.put(HomeFragment.class.getName() + "2", "YOUR_AD_SCOPE_ID_10");
        adScopeIds.put(HomeFragment.class.getName() + "3", "YOUR_AD_SCOPE_ID_11");
        adScopeIds.put(HomeFragment.class.getName() + "4", "YOUR_AD_SCOPE_ID_12");
    }

    public static final int VIDEO_CONTROLLER_HIDE = 5000;

    /**
     * Sample links covering each path shape with its sub-paths. They include an "invalid" last
     * segment for each sub-path family, both a text and a numeric identifier for trends and tags,
     * and store, messaging and social URLs.
     */
    public static String[] DEEP_LINKS_TEST_URLS = new String[]{
            "http://www.tvsite.example/",
            "http://www.tvsite.example/movies",
            "https://www.tvsite.example/series",
            "http://www.tvsite.example/program/59536",
            "http://www.tvsite.example/program/all-episodes/63522",
            "http://www.tvsite.example/episode/1907849",
            "http://www.tvsite.example/live/tv3",
            "http://www.tvsite.example/trends/jamshid-mashayekhi",
            "http://www.tvsite.example/trends/jamshid-mashayekhi/movies",
            "http://www.tvsite.example/trends/jamshid-mashayekhi/programs",
            "http://www.tvsite.example/trends/jamshid-mashayekhi/newest",
            "http://www.tvsite.example/trends/jamshid-mashayekhi/invalid",
            "http://www.tvsite.example/trends/405381",
            "http://www.tvsite.example/trends/405381/movies",
            "http://www.tvsite.example/trends/405381/programs",
            "http://www.tvsite.example/trends/405381/newest",
            "http://www.tvsite.example/trends/405381/invalid",
            "http://www.tvsite.example/tags/jamshid-mashayekhi",
            "http://www.tvsite.example/tags/jamshid-mashayekhi/movies",
            "http://www.tvsite.example/tags/jamshid-mashayekhi/programs",
            "http://www.tvsite.example/tags/jamshid-mashayekhi/newest",
            "http://www.tvsite.example/tags/jamshid-mashayekhi/invalid",
            "http://www.tvsite.example/tags/405381",
            "http://www.tvsite.example/tags/405381/movies",
            "http://www.tvsite.example/tags/405381/programs",
            "http://www.tvsite.example/tags/405381/newest",
            "http://www.tvsite.example/tags/405381/invalid",
            "http://www.tvsite.example/search/%D8%B9%D8%B5%D8%B1%20%D8%AC%D8%AF%DB%8C%D8%AF",
            "http://www.tvsite.example/search/%D8%B9%D8%B5%D8%B1%20%D8%AC%D8%AF%DB%8C%D8%AF/programs",
            "http://www.tvsite.example/search/%D8%B9%D8%B5%D8%B1%20%D8%AC%D8%AF%DB%8C%D8%AF/episodes",
            "http://www.tvsite.example/search/%D8%B9%D8%B5%D8%B1%20%D8%AC%D8%AF%DB%8C%D8%AF/invalid",
            "http://www.tvsite.example/archive/tv3/1397-7-30",
            "http://www.tvsite.example/archive/tv3",
            "https://t.me/tvsite",
            "https://cafebazaar.ir/app/net.jalvatec",
            "https://cafebazaar.ir/app/net.jalvatec/?l=fa",
            "bazaar://details?id=net.jalvatec",
            "market://details?id=net.jalvatec",
            "https://play.google.com/store/apps/details?id=net.jalvatec&hl=en",
            "https://www.facebook.com/tvsite",
            "https://www.instagram.com/tvsite",
    };
}
