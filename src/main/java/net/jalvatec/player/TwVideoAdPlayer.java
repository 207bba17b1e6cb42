/*
 * Adds two hooks to the IMA VideoAdPlayer contract, so that an ad player can set up a
 * click-through link and a delayed skip control.
 */
package net.jalvatec.player;

import android.view.View;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.List;

public interface TwVideoAdPlayer extends VideoAdPlayer {
    void setAdClickOptions(String link, List<String> clickTracking, View.OnClickListener onLinkOpenListener);
    void setAdSkipOptions(double skipTime, String clickTracking, View.OnClickListener onSkipOpenListener);
}
