// Stand-in for ExoPlayer 2's IMA ads loader (com.google.android.exoplayer2.ext.ima.ImaAdsLoader, kept here in the
// package its subclass names; Google IMA is not served): no ad server, so no ad is requested or shown and
// content plays at once; no ad event is ever sent.
package net.jalvatec.player.ima;

import android.content.Context;
import android.net.Uri;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.source.ads.AdsLoader;

public class ImaAdsLoader implements AdsLoader {
    public ImaAdsLoader(Context context, Uri adTagUri) {
    }

    public void onAdEvent(AdEvent adEvent) {
    }

    public void stopAd() {
    }

    @Override
    public void release() {
    }
}
