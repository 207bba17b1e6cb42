/*
 * Builds the media source for a URL, wrapping the content with the ads of an ad tag when both an
 * ads loader and a non-empty tag URL were given. The player controller asks it both for sources
 * and for whether ads apply.
 */
package net.jalvatec.twplayer.player.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.ima.ImaAdsLoader;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

/**
 * Makes the media source of a URL: the content alone, or the content with the video ads of an ad
 * tag, played by the IMA ads loader over the ad view.
 */
public class ImaAdsProvider {
    private final Context context;
    @Nullable
    private final ImaAdsLoader adsLoader;
    @Nullable
    private final String adTagUrl;
    private final AdViewProvider adViewProvider;

    public ImaAdsProvider(Context context, @Nullable ImaAdsLoader adsLoader, @Nullable String adTagUrl,
                          AdViewProvider adViewProvider) {
        this.context = context;
        this.adsLoader = adsLoader;
        this.adTagUrl = adTagUrl;
        this.adViewProvider = adViewProvider;
    }

    /**
     * Null or empty tag URL, or no loader, means no ads; for example, a loader with tag "" gives
     * false.
     */
    public boolean hasAds() {
        return adsLoader != null && !TextUtils.isEmpty(adTagUrl);
    }

    public MediaSource createMediaSource(String url) {
        // A new factory is made on each call and serves both the content and the ad media below.
        DefaultMediaSourceFactory factory = new DefaultMediaSourceFactory(context);
        MediaSource content = factory.createMediaSource(MediaItem.fromUri(url));
        // Without ads the plain content source is returned, so the loader and the ad view are
        // never used.
        if (!hasAds()) {
            return content;
        }
        // The parsed tag URL tells the loader where to fetch the ad tag, and the same string
        // serves as the ads id; the ad view provider supplies the view the ads draw over.
        return new AdsMediaSource(content, new DataSpec(Uri.parse(adTagUrl)), adTagUrl, factory, adsLoader,
                adViewProvider);
    }
}
