/*
 * Drives one media player for the player screen: it builds data sources, creates the player, picks
 * a media source by URL type, may wrap it with IMA ads, and forwards user actions and analytics
 * events. The view is attached with bind. init then creates the player, hooks a
 * PlayerEventListener that calls back into sendStartupDelay, retry and sendAnalyticsErrorReport,
 * and starts play. linkIndex chooses which of the item's links plays and is shared by play, the
 * analytics methods and changeQuality. reset keeps the content position for the next play, while
 * release and unbind drop the player, the ads loader and the link choice.
 */
package net.jalvatec.player;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

import net.jalvatec.R;
import net.jalvatec.TwAnalytics;
import net.jalvatec.Utils;
import net.jalvatec.models.Link;
import net.jalvatec.player.ima.ImaAdsLoader;
import net.jalvatec.player.ima.TwAdPlayerView;
import net.jalvatec.player.ima.TwImaAdsLoader;
import net.jalvatec.player.player_activity.PlayerActivityPresenter;
import net.jalvatec.webservices.GeneralApis;

public class PlayerPresenter implements AdsMediaSource.MediaSourceFactory {

    /**
     * Manifests are fetched with only the user agent, while media segments go through the
     * bandwidth meter and the HTTP factory with its timeouts.
     */
    private final DataSource.Factory mediaDataSourceFactory;
    private final DataSource.Factory manifestDataSourceFactory;
    /**
     * Timeouts for the media HTTP factory: 4 s to connect and 7 s to read.
     */
    private final int CONNECT_TIMEOUT_MILLIS = 4000;
    private final int READ_TIMEOUT_MILLIS = 7000;
    private TwPlayerView playerView;
    private PlayerActivityPresenter activityPresenter;
    private ExoPlayer player;
    private CountDownTimer adCountDownTimer;
    private ImaAdsLoader adsLoader;

    /**
     * Position the next play starts at. It is read from the live player on each play, or kept from
     * reset when resumeAfterReset is set.
     */
    private long contentPosition;
    private boolean resumeAfterReset = false;
    private boolean isFullscreen = false;

    /**
     * Index into the current item's links. changeQuality sets it and release sets it back to 0.
     */
    private int linkIndex = 0;
    private Playable mCurrentPlayableModel;
    /**
     * Set on each play and cleared once the startup delay is sent, so at most one report goes out
     * per play; mStartTime marks when that play began preparing.
     */
    private boolean mNeedSendStartUpDelay;
    private long mStartTime;

    public PlayerPresenter(Context context) {
        manifestDataSourceFactory =
                new DefaultDataSourceFactory(
                        context,
                        Util.getUserAgent(context, context.getString(R.string.app_name)));

        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();

        // The final false disallows redirects that switch between http and https.
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(
                Util.getUserAgent(context, context.getString(R.string.app_name)), defaultBandwidthMeter
                , CONNECT_TIMEOUT_MILLIS, READ_TIMEOUT_MILLIS, false);

        mediaDataSourceFactory = new DefaultDataSourceFactory(context, defaultBandwidthMeter, httpDataSourceFactory);
    }

    public void bind(TwPlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * release also clears linkIndex and the ads loader. The countdown is cancelled so its ticks
     * stop updating the view before the view is set to null.
     */
    public void unbind() {
        release();
        if (adCountDownTimer != null)
            adCountDownTimer.cancel();
        playerView = null;
    }

    /**
     * The listener captures playerView now, so bind must run before init. After reset the saved
     * position is kept; otherwise the new player reports position 0, so the first play starts
     * from the beginning.
     */
    public void init(Context context, PlayerView simpleExoPlayerView, Playable playableModel) {
        this.mCurrentPlayableModel = playableModel;
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        player = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector(videoTrackSelectionFactory));
        simpleExoPlayerView.setPlayer(player);
        player.addListener(new PlayerEventListener(this, playerView));
        play(playableModel, true);
    }

    public void setActivityPresenter(PlayerActivityPresenter activityPresenter) {
        this.activityPresenter = activityPresenter;
    }

    /**
     * Unlike release, keeps the link index and stores the content position, so the next play
     * resumes there instead of reading the new player's position.
     */
    public void reset() {
        if (player != null) {
            contentPosition = player.getContentPosition();
            resumeAfterReset = true;
            player.release();
            player = null;
        }
    }

    /**
     * Returns to the first link and forgets any position saved by reset.
     */
    public void release() {
        linkIndex = 0;
        resumeAfterReset = false;
        if (player != null) {
            player.release();
            player = null;
        }
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
        }
    }

    /**
     * Stops loading but keeps the player instance, so changeQuality can prepare it again.
     */
    public void stop() {
        if (player != null)
            player.stop();
    }

    /**
     * An ad in progress is stopped through the loader before content pauses; the controller is
     * shown so the user can resume.
     */
    public void pause() {
        if (player != null) {
            if (player.isPlayingAd() && adsLoader != null)
                adsLoader.stopAd();

            player.setPlayWhenReady(false);
            playerView.updateViewForPauseMode();
            playerView.showController();
        }
    }

    /**
     * Switches the view first, then lets the player continue. Does nothing without a player.
     */
    public void resume() {
        if (player != null) {
            playerView.updateViewForReadyMode();
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Reports the play-when-ready flag, so a buffering player that will play counts as playing.
     */
    public boolean isPlaying() {
        if (player == null)
            return false;
        return player.getPlayWhenReady();
    }

    public boolean isAdPlaying() {
        if (player == null)
            return false;
        return player.isPlayingAd();
    }

    /**
     * Stops a running ad before releasing the loader. Does nothing unless both a player and a
     * loader exist.
     */
    public void resetAd() {
        if (player != null && adsLoader != null) {
            if (player.isPlayingAd())
                adsLoader.stopAd();
            adsLoader.release();
        }
    }

    /**
     * Readies the view for a new load: ads are torn down, and the controller is hidden at once
     * while loading mode shows.
     */
    public void prepare() {
        resetAd();
        if (playerView != null) {
            playerView.hideControllerWithoutAnimation();
            playerView.updateViewForLoadingMode();
        }
    }

    /**
     * AdsMediaSource calls this to build sources for ad media, using the same URL-type dispatch as
     * content.
     */
    @Override
    public MediaSource createMediaSource(Uri uri, @Nullable Handler handler,
                                         @Nullable MediaSourceEventListener listener) {
        return buildMediaSource(uri, handler, listener);
    }

    /**
     * Smooth Streaming is not offered to the ads source, even though buildMediaSource can build
     * it.
     */
    @Override
    public int[] getSupportedTypes() {
        return new int[]{C.TYPE_DASH, C.TYPE_HLS, C.TYPE_OTHER};
    }

    private MediaSource buildMediaSource(Uri uri, @Nullable Handler handler,
                                         @Nullable MediaSourceEventListener listener) {
        // The type is inferred from the URI: a path ending in .m3u8 maps to HLS, .mpd to DASH, and
        // a plain .mp4 falls to TYPE_OTHER for the extractor source.
        @C.ContentType int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        manifestDataSourceFactory)
                        .createMediaSource(uri, handler, listener);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                        manifestDataSourceFactory)
                        .createMediaSource(uri, handler, listener);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri, handler, listener);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri, handler, listener);
            // Reached only if inferContentType returns a type outside the four handled.
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Taps during an ad are ignored so the controller does not cover the ad; otherwise a tap
     * toggles the controller.
     */
    public void onViewTouchCalled(boolean isControllerVisible, boolean isAdPlaying) {
        if (isAdPlaying)
            return;
        if (isControllerVisible)
            playerView.hideController();
        else
            playerView.showController();
    }

    /**
     * Does nothing before init or after release.
     */
    public void updatePlayerTimer() {
        if (player != null)
            playerView.updateTimer(player.getCurrentPosition(), player.getDuration());
    }

    /**
     * The seek bar moves to the target right away, and loading mode shows until the player reports
     * its next state.
     */
    public void seekTo(long position) {
        if (player != null) {
            playerView.updateViewForLoadingMode();
            player.seekTo(position);
            playerView.updateSeekBarProgress(position);
        }
    }

    /**
     * The activity presenter is optional; without it only the view changes its layout.
     */
    public void toggleFullscreen() {
        if (isFullscreen) {
            isFullscreen = false;
            playerView.updateViewForExitFullScreen();
            if (activityPresenter != null)
                activityPresenter.exitFullscreen();
        } else {
            isFullscreen = true;
            playerView.updateViewForFullScreen();
            if (activityPresenter != null)
                activityPresenter.fullscreen();
        }
    }

    public void play(Playable playableModel, boolean needAds) {
        // A null item or an index past the last link leaves the view idle and plays nothing. For
        // example, linkIndex 2 with two links is past the last link.
        if (playableModel == null || linkIndex > playableModel.getLinks().size() - 1) {
            playerView.updateViewForIdleMode();
            return;
        }
        mCurrentPlayableModel = playableModel;
        playerView.updateViewForLoadingMode();
        Link link = playableModel.getLinks().get(linkIndex);
        // A position saved by reset is used once. Otherwise the position is read from the current
        // player, and clearing the flag makes later plays read it again.
        if (!resumeAfterReset)
            contentPosition = player.getCurrentPosition();
        resumeAfterReset = false;
        MediaSource mediaSource = buildMediaSource(Uri.parse(link.URL), null, null);

        // Ads wrap the content only when asked and when the ad bank has a non-empty tag URL. retry
        // passes false, so a retry never requests ads again.
        if (playableModel.getAdBank() != null && needAds && !TextUtils.isEmpty(playableModel.getAdBank().getTagUrl())) {
            // playerView must be both a View and a TwAdPlayerView here, since it is cast to each.
            adsLoader = new TwImaAdsLoader(((View) playerView).getContext(), Uri.parse(playableModel.getAdBank().getTagUrl()), (TwAdPlayerView) playerView);
            mediaSource = new AdsMediaSource(mediaSource, this, adsLoader, new FrameLayout(((View) playerView).getContext()), null, null);
        }

        // Timing starts just before prepare, so the delay covers preparing and buffering until the
        // listener sees a ready state with play-when-ready set.
        mNeedSendStartUpDelay = true;
        mStartTime = System.currentTimeMillis();
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        // The seek follows prepare so playback starts at contentPosition.
        player.seekTo(contentPosition);
    }

    /**
     * Replays the current item at the current linkIndex without ads. The listener's
     * behind-live-window case and changeQuality both use it.
     */
    public void retry() {
        play(mCurrentPlayableModel, false);
    }

    /**
     * Any earlier countdown is cancelled so only one updates the skip view. The extra 200 ms keeps
     * the integer division on the intended digit: for 5 s the timer runs 5200 ms, ticks show 5, 4,
     * 3, 2, 1, and onFinish shows the skip link about 200 ms after the last tick.
     */
    public void setAdSkipOptions(double showSkipAfterSeconds, String skipLink, View.OnClickListener adSkipViewClickListener) {
        if (adCountDownTimer != null)
            adCountDownTimer.cancel();
        adCountDownTimer = new CountDownTimer((long) (showSkipAfterSeconds * 1000) + 200, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                playerView.updateSkipAdViewText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                playerView.updateAdSkipViewOnFinishTimer(skipLink, adSkipViewClickListener);
            }
        }.start();
    }

    /**
     * Each tracker URL is called before the click is logged and the landing page opened. A null or
     * empty list skips tracking.
     */
    public void onAdClick(String clickThroughUrl, List<String> clickTrackerUrls) {
        if (clickTrackerUrls != null && clickTrackerUrls.size() != 0)
            for (String eachUrl : clickTrackerUrls)
                new GeneralApis().call(((View) playerView).getContext(), eachUrl);

        TwAnalytics.clickEvent(clickThroughUrl, "Ads");
        Utils.goToPage(((View) playerView).getContext(), clickThroughUrl);
    }

    /**
     * A null skip URL is ignored.
     */
    public void callSkipAdUrl(String skipAdUrl) {
        if (skipAdUrl != null)
            new GeneralApis().call(((View) playerView).getContext(), skipAdUrl);
    }

    public void sendStartupDelay() {
        // Reports at most once per play, and never for MP4 items.
        if (mNeedSendStartUpDelay && mCurrentPlayableModel.getType() != Playable.TYPE.MP4) {
            mNeedSendStartUpDelay = false;
            String url = mCurrentPlayableModel.getLinks().get(linkIndex).URL;
            String eventName = "";
            switch (mCurrentPlayableModel.getType()) {
                case LIVE:
                    eventName = "StartupDelay-Live";
                    break;
                case VOD:
                    eventName = "StartupDelay-VoD";
                    break;
            }
            int pathStart = url.indexOf("/", 8);
            String controlLink = (url.equals("NONE")) ? null : pathStart == -1 ? url : url.substring(0, pathStart);
            String sumLink = getSummaryLink();
            long initializingTime = System.currentTimeMillis() - mStartTime;
            // Only delays strictly between 1 ms and 15 s are sent; 20000 ms, for example, is
            // dropped.
            if (initializingTime > 1 && initializingTime < 15 * 1000)
                TwAnalytics.playEvent(eventName, controlLink, sumLink, initializingTime);
        }
    }

    /**
     * Sends -1 as the duration to mark an error rather than a timing. For an MP4 item the event
     * name stays empty.
     */
    public void sendAnalyticsErrorReport() {
        String url = mCurrentPlayableModel.getLinks().get(linkIndex).URL;
        String eventName = "";
        switch (mCurrentPlayableModel.getType()) {
            case LIVE:
                eventName = "Error-Live";
                break;
            case VOD:
                eventName = "Error-VoD";
                break;
        }
        int pathStart = url.indexOf("/", 8);
        String controlLink = (url.equals("NONE")) ? null : pathStart == -1 ? url : url.substring(0, pathStart);
        String sumLink = getSummaryLink();
        TwAnalytics.playEvent(eventName, controlLink, sumLink, -1);
    }

    private String getSummaryLink() {
        String controlLink = getCurrentLinkServer();
        int pathIdx = controlLink.indexOf("/", 8);
        return (!controlLink.equals("NONE")) ? (pathIdx == -1 ? "" : controlLink.substring(pathIdx)) : null;
    }

    // Current link URL without its query string, or "NONE" when there are no links
    private String getCurrentLinkServer() {
        if (mCurrentPlayableModel.getLinks() != null && mCurrentPlayableModel.getLinks().size() != 0) {
            String linkUrl = mCurrentPlayableModel.getLinks().get(linkIndex).URL;
            int startIndex = linkUrl.indexOf("?");
            if (startIndex != -1)
                return linkUrl.substring(0, startIndex);
            return linkUrl;
        }
        return "NONE";
    }

    public boolean isFullscreen() {
        return isFullscreen;
    }

    public int getCurrentLinkIndex() {
        return linkIndex;
    }

    /**
     * Switches to another link of the same item and replays it without ads. An index past the last
     * link makes play show idle instead of playing.
     */
    public void changeQuality(int newIndex) {
        linkIndex = newIndex;
        stop();
        retry();
    }
}
