// Stand-in for Google IMA (com.google.ads.interactivemedia, not served): where an ad shows, and the player that plays it.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public class AdDisplayContainer {
    public void setPlayer(VideoAdPlayer player) {
    }

    public void setAdContainer(ViewGroup adContainer) {
    }
}
