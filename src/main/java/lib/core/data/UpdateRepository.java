package lib.core.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import lib.core.data.remote.model.config.AppUpdateInfo;
import lib.core.data.remote.model.config.RouterConfig;

/**
 * Keeps the router config and the app update the updating service or the splash fetched, and the
 * settings the service polls by, in the version's preferences.
 */
public class UpdateRepository {
    private static final String PREFS = "update_repository";
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public UpdateRepository(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The signed-in user kept here. */
    public lib.core.data.model.media.UserSession getSession() {
        return new lib.core.data.model.media.UserSession(this);
    }

    public Settings getSettings() {
        return new Settings(prefs);
    }

    public void setRouterConfig(RouterConfig routerConfig) {
        prefs.edit().putString("router_config", gson.toJson(routerConfig)).apply();
    }

    public RouterConfig getRouterConfig() {
        return gson.fromJson(prefs.getString("router_config", null), RouterConfig.class);
    }

    public void setAppUpdate(AppUpdateInfo appUpdate) {
        saveUpdateInfo(appUpdate);
    }

    public void saveUpdateInfo(AppUpdateInfo updateInfo) {
        prefs.edit().putString("app_update", gson.toJson(updateInfo)).apply();
    }

    /** The last stored app update, or one not loaded yet when none was stored. */
    public AppUpdateInfo getUpdateInfo() {
        AppUpdateInfo updateInfo = gson.fromJson(prefs.getString("app_update", null), AppUpdateInfo.class);
        return updateInfo != null ? updateInfo : new AppUpdateInfo();
    }

    /** The app's configuration: the stored router config, or the defaults before one was fetched. */
    public RouterConfig getAppConfig() {
        RouterConfig config = getRouterConfig();
        return config != null ? config : new RouterConfig();
    }

    /** The debug mode the main screen's toolbar title toggles (ten taps). */
    public boolean isDebugMode() {
        return getBoolean("debug_mode");
    }

    public void setDebugMode(boolean debugMode) {
        putBoolean("debug_mode", debugMode);
    }

    /** The ads consent: true asks the ad network for non-personalized ads. */
    public void setNonPersonalizedAds(boolean nonPersonalizedAds) {
        putBoolean("non_personalized_ads", nonPersonalizedAds);
    }

    public boolean isNonPersonalizedAds() {
        return getBoolean("non_personalized_ads");
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The server the version talks to and the polling intervals (ms); the preferences set them. */
    public static class Settings {
        private final SharedPreferences prefs;

        Settings(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getBaseUrl() {
            return prefs.getString("base_url", "https://www.tvsite.example/");
        }

        /** The message box's server: the setting, else the router's default. */
        public String getMessageBoxUrl() {
            return new net.jalvatec.infrastructure.model.router.RouterModel(null, prefs.getString("message_box_url", null), null, null, null).getMessageBox();
        }

        public long getAppUpdateInterval() {
            return prefs.getLong("app_update_interval", 60 * 60 * 1000L);
        }

        public long getRouterUpdateInterval() {
            return prefs.getLong("router_update_interval", 10 * 60 * 1000L);
        }
    }
}
