package net.jalvatec;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.jalvatec.models.Link;
import net.jalvatec.models.ProgramEpisode;
import net.jalvatec.webservices.DownloadTask;

/**
 * The oldest version's process-wide state: the app context and its resources, settings and font,
 * the current activity, the download queue and the cast state. Filled by init(), which each entry
 * point of that version (its activities and the receiver) calls first.
 */
public final class TW {
    public static Context context;
    public static Context appContext;
    public static Resources resources;
    public static SharedPreferences settings;
    public static SharedPreferences preferences;
    public static Typeface typeface;
    public static String language;
    public static boolean rtlLanguage;
    public static boolean isRtl;
    public static String versionName = "";
    public static int versionCode;
    public static String pushUserId;
    public static boolean enableVerbose;
    public static boolean isExited;

    public static Activity activity;
    public static Activity currentActivity;
    public static Activity mainActivity;
    public static BackPressHandler backPressHandler;

    public static final Queue<ProgramEpisode> downloadQueue = new ConcurrentLinkedQueue<>();
    public static DownloadTask downloadTask;
    public static Link selectedLink;
    /** The older live player fragment's player, while it plays. */
    public static net.jalvatec.player.PlayerController playerController;

    public static boolean castConnected;
    public static boolean chromecastVisible;
    public static double castPosition;
    public static double castDuration;
    public static String castButtonText;
    /** The connected Cast client and the app's message channel on it; null while no Cast device is connected. */
    public static com.google.android.gms.common.api.GoogleApiClient castApiClient;
    public static CastChannel castChannel;

    /** The app's custom Cast message channel. */
    public interface CastChannel {
        String getNamespace();
    }

    /** Gets a back press before the activity; returns true when it handled it. */
    public interface BackPressHandler {
        boolean handleBackPress();
    }

    private TW() {
    }

    public static synchronized void init(Context anyContext) {
        Context app = anyContext.getApplicationContext();
        if (context == app) return;
        context = app;
        appContext = app;
        resources = app.getResources();
        settings = app.getSharedPreferences("TW", Context.MODE_PRIVATE);
        preferences = settings;
        language = Locale.getDefault().getLanguage();
        rtlLanguage = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        isRtl = rtlLanguage;
        try {
            typeface = ResourcesCompat.getFont(app, R.font.f_iransans);
        } catch (Resources.NotFoundException e) {
            typeface = Typeface.DEFAULT;
        }
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            versionName = info.versionName == null ? "" : info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
