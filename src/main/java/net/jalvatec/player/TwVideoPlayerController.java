/*
 * Connects the IMA ads SDK to a wrapped video player so that ads fetched from a tag URL play
 * around the content. The constructor builds the player wrapper and an AdsLoader. requestAds sends
 * the request, onAdsManagerLoaded stores and initialises the AdsManager, and onAdEvent then starts
 * ads, pauses or resumes content, and wires click-through and skip handling when an ad starts. The
 * AdsManager field is shared state that ad clicks, skips, ALL_ADS_COMPLETED and destroy all
 * release and null, so each use checks it first. play, pause and resume act on the ad while one is
 * displayed, otherwise on the content.
 */
package net.jalvatec.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.jalvatec.TwAnalytics;
import net.jalvatec.models.Link;

public class TwVideoPlayerController implements

        // Add the listener for errors.
        AdErrorEvent.AdErrorListener,

        // Add the listener for when ads are loaded.
        AdEvent.AdEventListener, AdsLoader.AdsLoadedListener,

        // Setup a listener for receiving a callback when the video is done. This is so we can notify
        // the IMA SDK that the stream is complete, and run any post-roll ads.

        TwVideoPlayerWithAdPlayback.OnContentCompleteListener {

    /**
     * Stays false until play() is called; while false, each STARTED ad is paused at once, so ads
     * wait for the host to ask for playback.
     */
    boolean adPlayed = false;
    private TwVideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;
    private final String CLICK_TROUGH_PARAM = "clickThrough";
    private final String CLICK_TRACKS_PARAM = "clickTracks";
    private final String SKIP_TRACK_PARAM = "skipTrack";
    /**
     * Set by destroy(); once true, onAdEvent ignores every event.
     */
    boolean isDestroyed = false;
    private ImaSdkFactory mSdkFactory;
    private AdsLoader mAdsLoader;
    private AdDisplayContainer mAdDisplayContainer;
    private AdsManager mAdsManager;
    /**
     * Set when the ad click-through is used, handed to resumeContentAfterAdPlayback on the next
     * resume, then cleared.
     */
    boolean adLinkClicked = false;

    public TwVideoPlayerController(Context context,
                                   VideoPlayer videoPlayer,
                                   ViewGroup adUiContainer) {

        mVideoPlayerWithAdPlayback = new TwVideoPlayerWithAdPlayback(context, videoPlayer, adUiContainer);
        mVideoPlayerWithAdPlayback.init();
        mVideoPlayerWithAdPlayback.setOnContentCompleteListener(this);

        mSdkFactory = ImaSdkFactory.getInstance();

        // If creating the loader throws, mAdsLoader stays null, and requestAds, onAdsManagerLoaded
        // and onContentComplete skip their loader work.
        try {
            mAdsLoader = mSdkFactory.createAdsLoader(context);
            mAdsLoader.addAdErrorListener(this);
            mAdsLoader.addAdsLoadedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Map<String, Object> getAdOptions(String adTagUrl) {
        String clickThroughUrl = adTagUrl.substring(adTagUrl.indexOf("clickThroughUrl=") + 16,
                adTagUrl.indexOf(", duration="));
        // The Uri is parsed from the still-encoded text so that its query lookups work; if
        // decoding fails, the URL is kept encoded.
        Uri uri = Uri.parse(clickThroughUrl);
        try {
            clickThroughUrl = URLDecoder.decode(clickThroughUrl, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        Set<String> queryParamNames = uri.getQueryParameterNames();
        Map<String, Object> result = new HashMap<>();
        List<String> listParams = Arrays.asList(new String[]{CLICK_TRACKS_PARAM, SKIP_TRACK_PARAM});
        for (String param : listParams) {
            if (queryParamNames.contains(param)) {
                String paramValue = uri.getQueryParameter(param);
                clickThroughUrl = clickThroughUrl.replace(param + "=" + paramValue + "&", "");
                clickThroughUrl = clickThroughUrl.replace(param + "=" + paramValue, "");
                // A value "t1,t2" becomes [t1, t2] in a mutable ArrayList, which the casts in
                // prepareAdEvents rely on.
                result.put(param, new ArrayList<>(Arrays.asList(paramValue.split(","))));
            }
        }
        // The click-through key is put on every return, so callers can count on it.
        result.put(CLICK_TROUGH_PARAM, clickThroughUrl);
        return result;
    }

    /**
     * Runs on STARTED. It hands the ad player the click URL, the click-track list (null when
     * absent) and the skip offset with the first skip track. It passes null when no skip tracks
     * exist. Both listeners release the AdsManager, and a click also marks adLinkClicked for the
     * later content resume.
     */
    private void prepareAdEvents(AdEvent adEvent) {
        Map<String, Object> adOptions = getAdOptions(adEvent.getAd().toString());
        if (adOptions.containsKey(CLICK_TROUGH_PARAM)) {
            mVideoPlayerWithAdPlayback.getVideoAdPlayer()
                    .setAdClickOptions((String) adOptions.get(CLICK_TROUGH_PARAM),
                            (ArrayList<String>) adOptions.get(CLICK_TRACKS_PARAM),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adLinkClicked = true;
                                    if (mAdsManager != null) {
                                        mAdsManager.destroy();
                                        mAdsManager = null;
                                    }
                                }
                            });
        }

        ArrayList<String> skipOptions = (ArrayList<String>) adOptions.get(SKIP_TRACK_PARAM);
        mVideoPlayerWithAdPlayback.getVideoAdPlayer()
                .setAdSkipOptions(adEvent.getAd().getSkipTimeOffset(), skipOptions == null || skipOptions.size() == 0 ? null : skipOptions.get(0), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAdsManager != null) {
                            mAdsManager.destroy();
                            mAdsManager = null;
                        }
                    }
                });
    }

    /**
     * Only the manager is released; the loader and its listeners stay, and the flag makes later ad
     * events a no-op.
     */
    public void destroy() {
        if (mAdsManager != null) {
            mAdsManager.destroy();
            mAdsManager = null;
        }
        isDestroyed = true;
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        // Errors are only logged; player state is left unchanged.
        Log.e("ImaSdk", "Ad Error: " + adErrorEvent.getError().getMessage());
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        if (!isDestroyed) {
            // These are the suggested event types to handle. For full list of all ad event
            // types, see the documentation for AdEvent.AdEventType.
            AdEvent.AdEventType eventType = adEvent.getType();
            switch (eventType) {
                // Starting needs a stored manager; without one, LOADED does nothing.
                case LOADED:
                    // AdEventType.LOADED will be fired when ads are ready to be played.
                    // AdsManager.start() begins ad playback. This method is ignored for VMAP or
                    // ad rules playlists, as the SDK will automatically start executing the
                    // playlist.
                    if (mAdsManager != null) {
                        mAdsManager.start();
                    }
                    break;
                case CONTENT_PAUSE_REQUESTED:
                    // AdEventType.CONTENT_PAUSE_REQUESTED is fired immediately before a video
                    // ad is played.
                    mVideoPlayerWithAdPlayback.pauseContentForAdPlayback();
                    break;
                case CONTENT_RESUME_REQUESTED:
                    // AdEventType.CONTENT_RESUME_REQUESTED is fired when the ad is completed
                    // and you should start playing your content.
                    mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback(adLinkClicked);
                    adLinkClicked = false;
                    break;
                case ALL_ADS_COMPLETED:
                    if (mAdsManager != null) {
                        mAdsManager.destroy();
                        mAdsManager = null;
                    }
                    break;
                // Sets up click and skip handling and sends the analytics event with the stored ad
                // tag URL; if play() has not been called yet, the new ad is paused.
                case STARTED:
                    if (mVideoPlayerWithAdPlayback != null) {
                        prepareAdEvents(adEvent);
                        TwAnalytics.sendEvent("Ads", "Ads-Preroll", mVideoPlayerWithAdPlayback.getAdTagUrl());
                    }
                    if (!adPlayed) {
                        pause();
                    }
                // STARTED has no break and falls into default, which only breaks, so the
                // fall-through has no further effect.
                default:
                    break;
            }
        }
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // Publishers should call adsManager.addAdErrorListener and adsManager.addAdEventListener here
        // to listen to any errors or events fired by the AdsManager.
        mAdsManager = adsManagerLoadedEvent.getAdsManager();
        // The manager is stored regardless, but listeners are added and init is called only when a
        // loader exists.
        if (mAdsLoader != null) {
            mAdsManager.addAdErrorListener(this);
            mAdsManager.addAdEventListener(this);
            mAdsManager.init();
        }
    }

    @Override
    public void onContentComplete() {
        // Tells the loader the content has ended so that post-roll ads can run.
        if (mAdsLoader != null) {
            mAdsLoader.contentComplete();
        }
    }

    /**
     * Only an ad on screen is paused; content is not paused here.
     */
    public void pause() {
        if (mAdsManager != null && mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
            mAdsManager.pause();
        }
    }

    /**
     * After the first play(), ads reaching STARTED are no longer paused automatically.
     */
    public void play() {
        adPlayed = true;
        resume();
    }

    /**
     * A new display container is built on every call, even for a null tag, but a request is only
     * sent for a non-null tag. The tag is also stored on the wrapper for the STARTED analytics
     * event.
     */
    public void requestAds(String adTagUrl) {
        // Create an AdsRequest object to request ads.
        mAdDisplayContainer = mSdkFactory.createAdDisplayContainer();
        mAdDisplayContainer.setPlayer(mVideoPlayerWithAdPlayback.getVideoAdPlayer());
        mAdDisplayContainer.setAdContainer(mVideoPlayerWithAdPlayback.getAdUiContainer());
        if (adTagUrl != null) {
            AdsRequest request = mSdkFactory.createAdsRequest();
            request.setAdTagUrl(adTagUrl);
            request.setAdDisplayContainer(mAdDisplayContainer);
            request.setContentProgressProvider(mVideoPlayerWithAdPlayback.getContentProgressProvider());
            mVideoPlayerWithAdPlayback.setAdTagUrl(adTagUrl);
            if (mAdsLoader != null) {
                mAdsLoader.requestAds(request);
            }
        }
    }

    public void resume() {
        // resumeContentAfterAdPlayback restores the saved position itself; an ad resume is never
        // seeked.
        if (mAdsManager != null && mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
            mAdsManager.resume();
        } else if (adPlayed) {
            mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback(adLinkClicked);
            adLinkClicked = false;
        }
    }

    /**
     * Forwards the list of links to the wrapper as the content source.
     */
    public void setContentVideo(List<Link> link) {
        mVideoPlayerWithAdPlayback.setContentVideoPath(link);
    }

}
