/*
 * Opens the about screen's social links with ACTION_VIEW intents. All three open methods pass
 * their url to one helper, so the system picks the app that handles the link. isAppInstalled
 * checks for a package by name.
 */
package net.jalvatec.infrastructure.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens the social pages of the about screen, in their app where its link is the app's.
 */
public class IntentHelper {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Throws NameNotFoundException when no package has this name, and that exception
            // becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openInstagram(Context context, String url) {
        open(context, url);
    }

    public static void openFacebook(Context context, String url) {
        open(context, url);
    }

    public static void openTwitter(Context context, String url) {
        open(context, url);
    }

    private static void open(Context context, String url) {
        // If no installed app handles the link, startActivity throws ActivityNotFoundException,
        // and the exception reaches the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
