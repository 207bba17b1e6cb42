package net.jalvatec;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.jalvatec.models.Configuration;
import net.jalvatec.models.UserLogin;

/**
 * The oldest version's shared services: the Volley request queue, the stored configuration and
 * login, the app font, the home page and the pages opened above it.
 */
public class TwSingleton {
    private static TwSingleton instance;

    private final Context context;
    private RequestQueue requestQueue;
    private Configuration configuration;
    private UserLogin userLogin;
    private FirstPage mainActivity;
    private final List<Activity> activityQueue = new ArrayList<>();

    private TwSingleton(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TwSingleton getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            TW.init(context);
            instance = new TwSingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            // What Volley.newRequestQueue builds on current Android: a disk cache and HttpURLConnection.
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        requestQueue.add(request);
    }

    /** The configuration saved by Utils.updateConfig, or an unset one before the first start. */
    public Configuration getConfiguration() {
        if (configuration == null) {
            String json = TW.settings.getString(UtilsSharedPrefs.PREFS_CONFIG, null);
            configuration = json == null ? new Configuration() : new Gson().fromJson(json, Configuration.class);
        }
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public UserLogin getUserLogin() {
        if (userLogin == null) userLogin = UtilsSharedPrefs.getUserLogin();
        return userLogin;
    }

    public void setUserLogin(UserLogin userLogin) {
        this.userLogin = userLogin;
    }

    public Typeface getFont() {
        return TW.typeface;
    }

    public SharedPreferences getSetting() {
        return TW.settings;
    }

    public FirstPage getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(FirstPage mainActivity) {
        this.mainActivity = mainActivity;
        TW.mainActivity = mainActivity;
    }

    /** Pages opened above the home page, closed together by clearActivityQueue. */
    public void addToActivityQueue(Activity activity) {
        activityQueue.add(activity);
    }

    public void removeFromActivityQueue(Activity activity) {
        activityQueue.remove(activity);
    }

    public void clearActivityQueue() {
        for (Activity activity : new ArrayList<>(activityQueue)) activity.finish();
        activityQueue.clear();
    }

    /** A failed request while the device is online means the webserver, not the network, is down. */
    public boolean isWebserverDown() {
        return Utils.isOnline();
    }

    /** Ad banners are not served by this build's ad stand-in: no fragment gets a banner id. */
    public String getAdBannerId(String fragmentClassName) {
        return null;
    }
}
