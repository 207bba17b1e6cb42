package app.logging;

import android.util.Log;

/** The older player's debug log. */
public final class Logger {
    private static final String TAG = "TwPlayer";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
