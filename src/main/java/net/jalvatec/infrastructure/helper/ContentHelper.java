package net.jalvatec.infrastructure.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.Formatter;

import java.text.NumberFormat;
import java.util.Locale;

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
}
