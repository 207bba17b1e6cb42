/*
 * Writes each event as one info-level log line under TW-ANALYTICS. Each named helper maps its
 * arguments onto a category, an action and a label, then passes them to the four-argument
 * sendEvent, which builds and logs the line.
 */
package net.jalvatec;

import android.util.Log;

/**
 * The oldest version's analytics events (views, clicks, plays, shares, searches, sign-ins). Its
 * tracker service is not part of this build: each event is only written to the log.
 */
public class TwAnalytics {
    private static final String TAG = "TW-ANALYTICS";

    public static void sendEvent(String category, String action, String label) {
        // Passes -1 as the value, which the four-argument overload reads as "no value".
        sendEvent(category, action, label, -1L);
    }

    public static void sendEvent(String category, String action, String label, long value) {
        // A negative value is left off: ("Click", "Button", "Play") logs "Click / Button / Play",
        // while a value of 30 adds " / 30". A null argument appears as the text "null".
        Log.i(TAG, category + " / " + action + " / " + label + (value >= 0 ? " / " + value : ""));
    }

    public static void viewEvent(String id, String title, String type) {
        // The id and title are joined with one space into the label, and the type becomes the
        // action; shareEvent builds its label the same way.
        sendEvent("View", type, id + " " + title);
    }

    public static void clickEvent(String label, String type) {
        sendEvent("Click", type, label);
    }

    public static void playEvent(String action, String source, String link, long value) {
        // The caller's action becomes the category and source becomes the action, so the logged
        // line begins with the play action's own name.
        sendEvent(action, source, link, value);
    }

    public static void shareEvent(String id, String title, String type) {
        sendEvent("Share", type, id + " " + title);
    }

    public static void searchEvent(String query) {
        sendEvent("Search", "Query", query);
    }

    public static void loginEvent() {
        // An empty label leaves the line ending in "Account / Login / "; inviteEvent gives the
        // same shape.
        sendEvent("Account", "Login", "");
    }

    public static void inviteEvent() {
        sendEvent("Account", "Invite", "");
    }

    public static void referrerEvent(String referrer, String data) {
        sendEvent("Install", referrer, data);
    }
}
