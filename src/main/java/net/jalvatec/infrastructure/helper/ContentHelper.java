package net.jalvatec.infrastructure.helper;

import android.content.Context;
import android.text.format.Formatter;

import java.text.NumberFormat;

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

    public static String readableFileSize(Context context, double sizeBytes) {
        return Formatter.formatFileSize(context, (long) sizeBytes);
    }
}
