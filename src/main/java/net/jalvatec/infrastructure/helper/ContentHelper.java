package net.jalvatec.infrastructure.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.Formatter;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.PlayableEntity;
import net.jalvatec.data.entity.ProgramEntity;
import net.jalvatec.data.entity.VideoEntity;

/**
 * Content and device helpers of the Java screens: counts, sizes and times as text.
 */
public class ContentHelper {

    public static String formatViewCount(long count) {
        return NumberFormat.getIntegerInstance().format(count);
    }

    public static String formatLongViewCount(long count) {
        return formatViewCount(count);
    }

    /**
     * Milliseconds as "m:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds / 60) % 60;
        if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The text with its Latin digits written as Persian digits (12 → ۱۲). */
    public static String localizeDigits(String text) {
        StringBuilder localized = new StringBuilder(text);
        for (int i = 0; i < localized.length(); i++) {
            char c = localized.charAt(i);
            if (c >= '0' && c <= '9') localized.setCharAt(i, (char) ('۰' + (c - '0')));
        }
        return localized.toString();
    }

    /** A tablet is a device whose smallest side is 600dp or more. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static String readableFileSize(Context context, double sizeBytes) {
        return Formatter.formatFileSize(context, (long) sizeBytes);
    }

    /** Width of one poster column of a grid, in dp. */
    private static final int COLUMN_WIDTH_DP = 160;

    /** How many poster columns fit the screen's width (at least one). */
    public static int getSpanCount(Context context) {
        return Math.max(1, context.getResources().getConfiguration().screenWidthDp / COLUMN_WIDTH_DP);
    }

    /** The width in dp the given number of poster columns leave free on the screen. */
    public static int getItemWidth(Context context, int spanCount) {
        return Math.max(0, context.getResources().getConfiguration().screenWidthDp - spanCount * COLUMN_WIDTH_DP);
    }

    /** The given Jalali date, to be shown (its format()). */
    public static JalaliDate getPersianDate(int year, int month, int day) {
        JalaliDate date = new JalaliDate(2000, 1, 1);
        date.setDate(year, month, day);
        return date;
    }

    /** The site's address of the program's page. */
    public static String getShareLink(ProgramEntity program) {
        return "https://www.tvsite.example/program/" + program.getId();
    }

    /** Offers the program's page to the apps that share text. */
    public static void shareProgram(Activity activity, ProgramEntity program) {
        share(activity, program.getTitle(), getShareLink(program));
    }

    /** Offers the episode's page to the apps that share text (nothing while no episode is loaded). */
    public static void share(Activity activity, VideoEntity video) {
        if (video == null) return;
        share(activity, video.getVideoTitle(), "https://www.tvsite.example/episode/" + video.getPlayableId());
    }

    private static void share(Activity activity, String title, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, title + "\n" + link);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /** What a banner request tells the ad server about a trend page: its trend (nothing for the top trends). */
    public static Map<String, String> getTrendParams(net.jalvatec.data.entity.TrendEntity trend) {
        Map<String, String> params = new HashMap<>();
        if (trend != null) params.put("trend_id", String.valueOf(trend.getId()));
        return params;
    }

    /** What a banner request tells the ad server about a search: its words. */
    public static Map<String, String> forSearch(String query) {
        Map<String, String> params = new HashMap<>();
        params.put("search_query", query);
        return params;
    }

    /** What a banner request tells the ad server about the item on screen: its kind and id (nothing for none). */
    public static Map<String, String> getAdParams(PlayableEntity playable) {
        Map<String, String> params = new HashMap<>();
        if (playable != null) params.put(playable instanceof ChannelVideoEntity ? "channel_id" : "episode_id", String.valueOf(playable.getPlayableId()));
        return params;
    }

    /** Whether lists from the server cannot be loaded now (no network). */
    public static boolean isRestricted(Context context) {
        return !isNetworkAvailable(context);
    }
}
