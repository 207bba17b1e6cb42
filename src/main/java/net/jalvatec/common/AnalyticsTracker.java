/*
 * Writes each app event as one info line in the log: sign-in, referrer, playback, progress, trend,
 * search, program view, share and channel actions. Nothing is stored or sent. Screens share one
 * instance through the component, and the settings-taking constructor keeps none of its arguments.
 */
package net.jalvatec.common;

import android.util.Log;

/**
 * The older Java version's analytics tracker; its analytics service is not in the build, so an event
 * is only logged.
 */
public class AnalyticsTracker {
    /**
     * Every line is logged under this tag, so filtering on it shows all tracked events.
     */
    private static final String TAG = "AnalyticsTracker";

    public AnalyticsTracker() {
    }

    /** The player's tracker, made with the version's settings. */
    public AnalyticsTracker(android.content.Context context, lib.core.data.analytics.event.AnalyticsConfig config,
                            lib.core.data.UpdateRepository repository) {
    }

    public void trackSignIn() {
        Log.i(TAG, "sign in");
    }

    public void trackReferrer(String callerId, String uri) {
        Log.i(TAG, "referrer " + callerId + " " + uri);
    }

    public void trackEvent(java.util.Map<String, String> params) {
        Log.i(TAG, "event " + params);
    }

    public void trackPlayback(net.jalvatec.data.entity.PlayableEntity playable, String userId) {
        // A null playable throws NullPointerException here, and setTrend and trackProgramView
        // behave the same. Only trackProgress with an entity checks for null.
        Log.i(TAG, "playback " + playable.getPlayableId() + " " + userId);
    }

    /** The trend page being viewed. */
    public void setTrend(net.jalvatec.data.entity.TrendEntity trend) {
        Log.i(TAG, "trend " + trend.getId() + " " + trend.getUrlDescriptor());
    }

    public void trackSearch(String query) {
        Log.i(TAG, "search " + query);
    }

    public void trackEvent(String category, String action) {
        // ComponentFactory calls this with the page name as category and the entry title as
        // action.
        Log.i(TAG, "event " + category + " " + action);
    }

    public void trackProgress(String videoId, boolean isLive, long elapsedTime) {
        Log.i(TAG, "progress " + videoId + " live=" + isLive + " " + elapsedTime);
    }

    public void trackProgress(net.jalvatec.data.entity.PlayableEntity playable, long position) {
        // A null playable logs nothing.
        if (playable != null) {
            Log.i(TAG, "progress " + playable.getPlayableId() + " at " + position);
        }
    }

    public void trackProgramView(net.jalvatec.data.entity.ProgramEntity program) {
        Log.i(TAG, "program view " + program.getId());
    }

    public void trackShare(String itemId, String itemDetails, String itemType) {
        // The type is logged first, ahead of id and details, unlike the parameter order.
        Log.i(TAG, "share " + itemType + " " + itemId + " " + itemDetails);
    }

    public void trackChannelAction(String descriptor, String action) {
        Log.i(TAG, "channel " + descriptor + " " + action);
    }
}
