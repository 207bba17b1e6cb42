package net.jalvatec.ads;

import com.google.android.gms.ads.AdListener;

/**
 * The player's full-screen video ads (AdMob): the player pauses while one shows and resumes when it
 * closes. With AdMob a plain stand-in (no ad network), no ad is ever shown.
 */
public class AdManager {
    private AdListener adListener;
    private boolean adShowing;

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isAdShowing() {
        return adShowing;
    }

    /** The player is ready for an ad; none is loaded. */
    public void onPlayerReady() {
    }

    public void onAdFinished() {
        adShowing = false;
    }
}
