package lib.core.util.device;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Answers the older Java screens' questions about the device: its API level and the size of the
 * activity's display in pixels.
 */
public class ApiLevelChecker {

    public boolean isAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    public int getScreenWidth(Activity activity) {
        return displayMetrics(activity).widthPixels;
    }

    public int getScreenHeight(Activity activity) {
        return displayMetrics(activity).heightPixels;
    }

    private DisplayMetrics displayMetrics(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }
}
