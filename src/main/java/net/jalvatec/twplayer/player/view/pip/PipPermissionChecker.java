/*
 * Tries to enter picture-in-picture mode and reports why it did or did not, as one of four
 * results. Support and the per-app permission are checked before entering, and the window takes
 * the player view's shape.
 */
package net.jalvatec.twplayer.player.view.pip;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Rational;
import android.view.View;

import lib.core.util.device.ApiLevelChecker;

/**
 * Puts the activity into picture-in-picture mode over the player's shape, when the device has the
 * mode and the user allows it for the app.
 */
public class PipPermissionChecker {

    public enum PipResult {
        ENTERED,
        NOT_SUPPORTED,
        PERMISSION_NOT_GRANTED,
        UNKNOWN_ERROR
    }

    private final Activity activity;
    private final View playerView;
    private final ApiLevelChecker apiLevelChecker;

    public PipPermissionChecker(Activity activity, View playerView, ApiLevelChecker apiLevelChecker) {
        this.activity = activity;
        this.playerView = playerView;
        this.apiLevelChecker = apiLevelChecker;
    }

    public PipResult check() {
        // API level 26 is where the picture-in-picture parameters used below appear; the device
        // feature must be present too.
        if (!apiLevelChecker.isAtLeast(26)
                || !activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            return PipResult.NOT_SUPPORTED;
        }
        try {
            AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
            // The user can turn the mode off per app; checkOpNoThrow reads that setting without
            // throwing, and any mode other than allowed stops here.
            if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(),
                    activity.getPackageName()) != AppOpsManager.MODE_ALLOWED) {
                return PipResult.PERMISSION_NOT_GRANTED;
            }
            // A laid-out view of 1080 by 608 gives 1080:608; a view not yet measured, with zero
            // width or height, falls back to 16:9.
            Rational ratio = playerView.getWidth() > 0 && playerView.getHeight() > 0
                    ? new Rational(playerView.getWidth(), playerView.getHeight()) : new Rational(16, 9);
            activity.enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(ratio).build());
            return PipResult.ENTERED;
        } catch (RuntimeException e) {
            return PipResult.UNKNOWN_ERROR;
        }
    }
}
