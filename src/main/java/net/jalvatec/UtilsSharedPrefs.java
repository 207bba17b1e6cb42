/*
 * Saves and reads app settings through TW.settings, and the key constants name each stored entry.
 * Plain strings and flags go through the two setPrefs overloads. The user login and the pending
 * app version are turned into JSON with Gson and read back into objects. Each write opens its own
 * editor and calls commit, so the value is written synchronously before the method returns.
 */
package net.jalvatec;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import net.jalvatec.models.AppVersion;
import net.jalvatec.models.UserLogin;

public class UtilsSharedPrefs {
    public static final String PREFS_USER = "User";
    public static final String PREFS_USER_LOGIN = "UsrLgn";
    public static final String PREFS_DEBUGGING_LIGHTSERVER_ENABLE = "DebuggingLightServerEnable";
    public static final String PREFS_DEBUGGING_LIGHTSERVER = "DebuggingLightServer";
    public static final String PREFS_TODAY_DOWNLOADS_COUNT = "TodayDownloadsCount";
    public static final String PREFS_CONFIG = "Configuration";
    public static final String PREF_DEBUG_MODE = "DebugMode";
    public static final String PREFS_START_APP_MEESAGE = "StartingMessage";
    public static final String PREFS_IS_APPLICATION_UPDATED = "AppUpdated";
    public static final String PREFS_IS_CHANNEL_LIST_UPDATED = "ChannelListUpdated";
    public static final String PREFS_IS_CATEGORY_GENRE_UPDATED = "CategoryGenresUpdated";
    public static final String PREFS_IS_PROMOTION_LIST_UPDATED = "PromotionListUpdated";
    public static final String PREFS_START_GUIDED_TOUR = "StartingGuidedTour";
    public static final String PREFS_EPISODE_GUIDED_TOUR = "EpisodeGuidedTour";
    public static final String PREFS_OFFER_RATING = "OfferRating";
    /**
     * These two keys are private, so their entries are read and written only through the typed
     * accessors in this class.
     */
    private static final String PREFS_LAST_LIGHT_ROUTED_URL = "LastLightRoutedUrl";
    private static final String PREFS_NEW_VERSION = "NewVersion";

    public static void setPrefs(String key, String value) {
        // Each call takes a fresh editor, and commit blocks until the value is saved.
        SharedPreferences.Editor editor = TW.settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setPrefs(String key, boolean value) {
        SharedPreferences.Editor editor = TW.settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static String getRoutedWebserver() {
        // Falls back to a fixed default base address when no routed address has been saved yet.
        return TW.settings.getString(PREFS_LAST_LIGHT_ROUTED_URL, "http://api.streaming.example/v2");
    }

    public static void setRoutedWebserver(String value) {
        setPrefs(PREFS_LAST_LIGHT_ROUTED_URL, value);
    }

    public static void setUserLogin(UserLogin userLogin) {
        SharedPreferences.Editor editor = TW.settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(userLogin);
        editor.putString(PREFS_USER_LOGIN, json);
        editor.commit();
    }

    public static UserLogin getUserLogin() {
        UserLogin userLogin = new UserLogin();
        Gson gson = new Gson();
        // When nothing is stored, the fallback is the JSON of a newly built UserLogin. The method
        // therefore returns a default object rather than null, and after removeUserLogin this
        // default is what callers get.
        String json = TW.settings.getString(PREFS_USER_LOGIN, gson.toJson(userLogin));
        userLogin = gson.fromJson(json, UserLogin.class);
        return userLogin;
    }

    public static void removeUserLogin() {
        SharedPreferences.Editor editor = TW.settings.edit();
        editor.remove(PREFS_USER_LOGIN);
        editor.commit();
    }

    public static void setNewVersion(AppVersion version) {
        SharedPreferences.Editor editor = TW.settings.edit();
        Gson gson = new Gson();
        String json = gson.toJson(version);
        editor.putString(PREFS_NEW_VERSION, json);
        editor.commit();
    }

    public static AppVersion getNewVersion() {
        AppVersion version = new AppVersion();
        Gson gson = new Gson();
        String json = TW.settings.getString(PREFS_NEW_VERSION, gson.toJson(version));
        // Uses the same fallback as getUserLogin: with no stored version the result is a default
        // AppVersion. showUpdateAppDialog reads that object's isForce to decide whether the update
        // dialog can be cancelled.
        version = gson.fromJson(json, AppVersion.class);
        return version;
    }

}
