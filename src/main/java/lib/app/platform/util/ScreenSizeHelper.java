package lib.app.platform.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The display's width in pixels as it stands in portrait (its shorter side) and in landscape (its
 * longer side), whatever the current orientation.
 */
public class ScreenSizeHelper {

    public int getPortraitWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public int getLandscapeWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}
