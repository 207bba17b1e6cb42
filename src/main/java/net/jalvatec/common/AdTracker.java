package net.jalvatec.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Opens the links the main screen is handed (a deep link's or the player's URL) with the app that handles them. */
public class AdTracker {
    public AdTracker() {
    }

    /** The banners' tracker. */
    public AdTracker(TrackingEvent trackingEvent) {
    }

    public void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
