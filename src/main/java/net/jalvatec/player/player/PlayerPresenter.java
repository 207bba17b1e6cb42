/*
 * Drives video playback for one player screen and owns the player instance it creates in
 * startPlayback. Each link becomes a media source, wrapped with VAST ads when the entity has an ad
 * URL, and state changes go to a PlayerListener, which must be set before startPlayback because
 * most paths use it without a null check. When a Cast session starts or resumes while the owner is
 * resumed, the same media is handed to the remote client. The class also counts watched seconds
 * between play stamps, logs startup delay and errors to analytics, and retries failed streams up
 * to the repository config's retry count.
 */
package net.jalvatec.player.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.h;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.jalvatec.R;
import net.jalvatec.application.App;
import net.jalvatec.data.DataRepository;
import net.jalvatec.data.entity.PlayableEntity;
import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.Episode;
import net.jalvatec.data.entity.LinkEntity;
import net.jalvatec.player.Playable;
import net.jalvatec.infrastructure.helper.AnalyticsHelper;
import net.jalvatec.infrastructure.helper.PlaybackHelper;
import net.jalvatec.infrastructure.tracking.EventReporter;
import net.jalvatec.infrastructure.tracking.PlayerDataProvider;
import net.jalvatec.infrastructure.view.FilePlaybackView;
import net.jalvatec.player.fragment.PlayerFragmentPresenter;
import net.jalvatec.player.player.ads.AdsController;
import net.jalvatec.player.player.ads.AdsListener;
import net.jalvatec.player.player.ads.VastAdsController;
import net.jalvatec.tracking.TrackingManager;
import net.jalvatec.tracking.TrackingSink;
import net.jalvatec.ui.activity.BaseActivity;

/**
 * Also serves as the AdsMediaSource.MediaSourceFactory, so ad media URIs are built with the same
 * data source factory as the content.
 */
public class PlayerPresenter implements LifecycleObserver, AdsMediaSource.MediaSourceFactory {

    /**
     * Despite their names, these two values go into the HTTP data source factory in its connect
     * and read timeout positions: 4 000 ms and 7 000 ms.
     */
    private final int minBufferMs = 4 * 1000;
    private final int maxBufferMs = 7 * 1000;
    /**
     * The seek step used by rewind and fastForward: 15 000 ms.
     */
    private final int seekIntervalMs = 15 * 1000;
    /**
     * Built once in the constructor and shared by every stream type in buildMediaSource, including
     * ad media requested through createMediaSource.
     */
    private final DataSource.Factory dataSourceFactory;

    /**
     * Replaced on each startPlayback and set to null by releasePlayer; many methods treat null as
     * having no player to act on.
     */
    private h player;
    private PlayerListener listener;
    private AdsController adsController;
    private LinkEntity activeLinkEntity;
    // 1 means pause as soon as playback starts, 3 means play normally
    private int playerState = 3;
    private PlayerFragmentPresenter fragmentPresenter;
    private BaseActivity activity;
    /**
     * Whole seconds added by accumulateWatchTime. It is reset to 0 on each loadMedia and capped at
     * the episode length when reported.
     */
    private long watchedSeconds;
    /**
     * Stamped in loadMedia; reportStartupDelay subtracts it from the time of the first start to
     * get the delay.
     */
    private long loadStartTimeMs;
    /**
     * Despite the name, this holds the start of the current watching interval. A value of 0 means
     * no interval is open.
     */
    private long pauseTimeMs;
    /**
     * Armed by loadMedia and cleared when stats are sent, so stats are reported at most once per
     * load.
     */
    private boolean playbackPending;
    /**
     * Position to return to on reload. loadMedia captures it from the player only while it is
     * still 0.
     */
    private long startPositionMs;
    /**
     * Set true by loadMedia and cleared by reportStartupDelay. While true, it also blocks
     * reportPlaybackStats.
     */
    private boolean startupPending;
    private CountDownTimer errorCountdown;
    /**
     * Retries since the last successful start; it is compared with the config's retry count.
     */
    private int retryCount;
    private PlayableEntity mediaEntity;
    private DataRepository dataManager = new DataRepository(App.instance);
    private TrackingManager trackingManager = new TrackingManager(new TrackingSink());
    /**
     * Stays null when the shared Cast context can't be obtained. Cast paths check it directly or
     * through isCastConnected.
     */
    private CastContext castContext;
    private SessionManagerListener<CastSession> castSessionListener;
    /**
     * Kept so the previous listener can be removed before a new one is added on each cast load.
     */
    private RemoteMediaClient.ProgressListener castProgressListener;
    /**
     * Created once and then reused; later players are only attached to it.
     */
    private MediaSessionConnector mediaSessionConnector;

    /**
     * Builds the shared data source factory first, then tries to obtain the Cast context. The
     * activity is used as a Context for the user agent string.
     */
    PlayerPresenter(BaseActivity activity) {
        // The same bandwidth meter is given to the HTTP factory and to the wrapping
        // DefaultDataSourceFactory, which serves non-HTTP URIs such as local files itself and
        // passes HTTP ones to the inner factory.
        DefaultBandwidthMeter userAgent = new DefaultBandwidthMeter();
        DefaultHttpDataSourceFactory defaultDataSourceFactory = new DefaultHttpDataSourceFactory(
                Util.getUserAgent(activity, activity.getString(R.string.app_name)), userAgent, minBufferMs, maxBufferMs, false);
        dataSourceFactory = new DefaultDataSourceFactory(activity, userAgent, defaultDataSourceFactory);
        this.activity = activity;
        initCastContext();
    }

    private void onCastStateChanged() {
    }

    /**
     * Forwards only where picture-in-picture exists and otherwise drops the event. The activity
     * must be a FilePlaybackView.
     */
    public void sendActivityEvent(int what, String action, int arg1, int arg2) {
        if (isPictureInPictureSupported()) {
            ((FilePlaybackView) activity).updatePictureInPictureAction(what, action, arg1, arg2);
        }
    }

    /**
     * setFragmentPresenter must have been called first.
     */
    public void releaseFragment() {
        fragmentPresenter.close();
    }

    /**
     * Subtracts the 15 s step from the value read via player.r() and clamps at zero. A reading of
     * 10 000 gives -5 000, so the seek goes to 0; 40 000 seeks to 25 000. The listener then
     * receives fresh progress.
     */
    public void rewind() {
        long current = player.r();
        long rewinded = current - seekIntervalMs;

        if (rewinded <= 0) {
            player.a(0L);
        } else {
            player.a(rewinded);
        }
        updateProgress();
    }

    /**
     * Adds the step and clamps at the bound read via player.q(). With a bound of 60 000 and a
     * reading of 50 000, the sum of 65 000 is clamped to 60 000.
     */
    public void fastForward() {
        long current = player.r();
        long fastForwarded = current + seekIntervalMs;

        if (fastForwarded >= player.q()) {
            player.a(player.q());
        } else {
            player.a(fastForwarded);
        }
        updateProgress();
    }

    /**
     * Both conditions must hold: API 26 (O) or newer, and the device feature.
     */
    private boolean isPictureInPictureSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Any exception from getSharedInstance leaves castContext null, which the cast paths treat as
     * cast being unavailable. The session listener is created only on success.
     */
    private void initCastContext() {
        try {
            castContext = CastContext.getSharedInstance(activity);
            createCastListener();
        } catch (Exception e) {
            castContext = null;
        }
    }

    /**
     * Two callbacks, onSessionResumed and a(CastSession, String), pass the session to
     * handleCastSession. Of the rest, three call onCastStateChanged and the others do nothing.
     */
    private void createCastListener() {
        castSessionListener = new SessionManagerListener<CastSession>() {
            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                handleCastSession(session);
            }

            @Override
            public void b(CastSession session, String sessionId) {
            }

            @Override
            public void c(CastSession session, int code) {
                onCastStateChanged();
            }

            @Override
            public void b(CastSession session, int code) {
                onCastStateChanged();
            }

            @Override
            public void b(CastSession session) {
            }

            @Override
            public void d(CastSession session, int code) {
            }

            @Override
            public void a(CastSession session, int code) {
                onCastStateChanged();
            }

            @Override
            public void a(CastSession session, String sessionId) {
                handleCastSession(session);
            }

            @Override
            public void a(CastSession session) {
            }
        };
    }

    /**
     * Does nothing before startPlayback has created a player. Otherwise it pauses local playback,
     * shows the controls, and loads the same media on the cast device at the value read from
     * player.r(), so viewing continues there.
     */
    private void handleCastSession(CastSession session) {
        if (player == null) return;
        if (isPlaying()) {
            pausePlayer();
            listener.showControls();
        }
        long position = player.r();
        loadCastMedia(session, position);
    }

    /**
     * Returns silently when there is no entity or link to describe. It swaps any earlier progress
     * listener for a new one polled every 1 000 ms, so updates don't pile up across loads, then
     * loads with autoplay at the given position.
     */
    private void loadCastMedia(CastSession session, long position) {
        MediaInfo mediaInfo = buildCastMediaInfo();
        if (mediaInfo == null) return;
        MediaLoadOptions options = new MediaLoadOptions.Builder()
                .setAutoplay(true)
                .setPlayPosition(position)
                .build();
        if (castProgressListener != null) {
            session.getRemoteMediaClient().removeProgressListener(castProgressListener);
        }
        // The method reference captures the listener held at this moment, so the listener must be
        // non-null here, and a later setEventListener does not redirect it.
        castProgressListener = listener::updateProgress;
        session.getRemoteMediaClient().addProgressListener(castProgressListener, 1000L);
        session.getRemoteMediaClient().load(mediaInfo, options);
    }

    private boolean isChannelVideo() {
        return mediaEntity instanceof ChannelVideoEntity;
    }

    /**
     * Returns null until both the entity and its active link are set. Episodes also carry a stream
     * duration of getDuration() times 1000, so 120 becomes 120 000. Any other entity is handled as
     * a ChannelVideoEntity, using its name and image.
     */
    private MediaInfo buildCastMediaInfo() {
        if (mediaEntity == null || activeLinkEntity == null) return null;
        if (mediaEntity instanceof Episode) {
            Episode ep = (Episode) this.mediaEntity;
            MediaMetadata meta = new MediaMetadata();
            meta.putString(MediaMetadata.KEY_TITLE, ep.getTitle());
            meta.addImage(new WebImage(Uri.parse(ep.getImageUrl())));
            long duration = ep.getDuration() * 1000L;
            return new MediaInfo.Builder(this.activeLinkEntity.getUrl())
                    .setStreamType(1)
                    .setContentType("video/mp4")
                    .setMetadata(meta)
                    .setStreamDuration(duration)
                    .build();
        } else {
            ChannelVideoEntity mediaItem = (ChannelVideoEntity) this.mediaEntity;
            MediaMetadata meta = new MediaMetadata();
            meta.putString(MediaMetadata.KEY_TITLE, mediaItem.getName());
            meta.addImage(new WebImage(Uri.parse(mediaItem.getImageName())));
            return new MediaInfo.Builder(this.activeLinkEntity.getUrl())
                    .setMetadata(meta)
                    .setStreamType(1)
                    .setContentType("video/mp4")
                    .build();
        }
    }

    /**
     * Must come before startPlayback, which hands the current listener to PlaybackEventListener.
     */
    public void setEventListener(PlayerListener playerListener) {
        listener = playerListener;
    }

    /**
     * Builds a new player with adaptive track selection on each call, binds it to the view, and
     * attaches a PlaybackEventListener holding this presenter and the listener. The media session
     * is set up before the first load.
     */
    public void startPlayback(Context context, PlayerView playerView, PlayableEntity mediaItem, boolean allowAd) {
        mediaEntity = mediaItem;
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        playerView.setPlayer(player);
        player.a(new PlaybackEventListener(this, listener));
        setupMediaSession();
        loadMedia(mediaItem, true, allowAd);
    }

    /**
     * Runs only on API 26 or newer. The first call creates a session named after the package and a
     * connector. Later calls only rebind the connector to the new player, so one session spans
     * reloads.
     */
    private void setupMediaSession() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        if (mediaSessionConnector != null) {
            mediaSessionConnector.setPlayer(player, null);
            return;
        }
        MediaSessionCompat mediaSession = new MediaSessionCompat(activity, activity.getPackageName());
        mediaSessionConnector = new MediaSessionConnector(mediaSession);
        mediaSessionConnector.setPlayer(player, null);
        mediaSession.a(true);
    }

    public void setFragmentPresenter(PlayerFragmentPresenter presenter) {
        fragmentPresenter = presenter;
    }

    /**
     * Resets playerState so an earlier pause request can't pause the next start. The listener is
     * told before the player is torn down, then the ads controller is stopped and dropped. A
     * repeat call finds both references null.
     */
    public void releasePlayer() {
        playerState = 3;
        if (player != null) {
            listener.onReleased();
            player.k();
            player.l();
            player = null;
        }
        if (adsController != null) {
            adsController.stopAd();
            adsController.release();
            adsController = null;
        }
    }

    /**
     * Adds the time since the last play stamp to watchedSeconds, then attempts the single stats
     * report, which waits until at least 3 seconds are counted.
     */
    public void resumePlayer() {
        if (player != null) {
            player.a(true);
            accumulateWatchTime();
            reportPlaybackStats();
        }
    }

    /**
     * With no player, it records a pause request (playerState 1) that onPlayStarted honours once
     * playback begins. With a player, it stops any running ad, as checked via player.v(), then
     * closes the watch interval.
     */
    public void pausePlayer() {
        if (player != null) {
            if (player.v()) {
                if (adsController != null) {
                    adsController.stopAd();
                }
            }
            player.a(false);
            listener.showControls();
            listener.onPaused();
            accumulateWatchTime();
        } else {
            playerState = 1;
        }
    }

    /**
     * Paired with onPause: the cast session listener is registered only between ON_RESUME and
     * ON_PAUSE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (castContext != null) {
            castContext.getSessionManager().addSessionManagerListener(castSessionListener, CastSession.class);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (castContext != null) {
            castContext.getSessionManager().removeSessionManagerListener(castSessionListener, CastSession.class);
        }
    }

    /**
     * Ignored while a cast device is connected, so local playback stays off. It clears any pause
     * request and opens a watch interval by stamping pauseTimeMs.
     */
    public void play() {
        if (isCastConnected()) return;
        playerState = 3;
        if (player != null) {
            listener.onPlayRequested();
            player.a(true);
            pauseTimeMs = System.currentTimeMillis();
        }
    }

    public boolean isPlaying() {
        if (player == null) {
            return false;
        } else {
            return player.g();
        }
    }

    public boolean isPlayingAd() {
        if (player == null) {
            return false;
        }
        return player.v();
    }

    /**
     * Requires a player. The ad is stopped only while one is playing, but the controller is
     * released either way so the next load can build a new one.
     */
    public void stopAds() {
        if (player != null) {
            if (adsController != null) {
                if (player.v()) {
                    adsController.stopAd();
                }
                adsController.release();
                adsController = null;
            }
        }
    }

    /**
     * Unlike most methods here, it tolerates a missing listener.
     */
    public void clearPlayer() {
        stopAds();
        if (listener != null) {
            listener.hideAd();
            listener.showLoading();
            listener.clear();
        }
    }

    /**
     * Called by AdsMediaSource for ad media URIs and uses the same type detection as the content.
     */
    @Override
    public MediaSource createMediaSource(Uri uri) {
        return buildMediaSource(uri);
    }

    // DASH, HLS and other (progressive) streams
    @Override
    public int[] getSupportedTypes() {
        return new int[] {0, 2, 3};
    }

    /**
     * Util.inferContentType picks the type from the URI's extension. A path ending in .m3u8 gives
     * 2 and an HlsMediaSource, .mpd gives 0 and DASH, and an unrecognised one gives 3 and a
     * progressive extractor source. Any other value throws.
     */
    private MediaSource buildMediaSource(Uri uri) {
        int type = Util.inferContentType(uri);
        switch (type) {
            case 1:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case 0:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case 2:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case 3:
                return new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Leaves the state alone while media controls are shown; otherwise the listener's play or
     * pause state follows playWhenReady.
     */
    void updateControls(boolean playWhenReady, boolean showMediaControls) {
        if (showMediaControls) return;
        if (playWhenReady) {
            listener.onPlaying();
        } else {
            listener.onPaused();
        }
    }

    /**
     * Passes the values read via player.r() and player.q() to the listener; it does nothing
     * without a player.
     */
    void updateProgress() {
        if (player != null) {
            listener.updateProgress(player.r(), player.q());
        }
    }

    /**
     * With a cast device connected, both the remote client and the local player are sought.
     */
    void seekTo(long position) {
        if (isCastConnected()) {
            seekCastTo(position);
        }
        seekLocal(position);
    }

    /**
     * Rechecks the connection and assumes a current session exists while connected.
     */
    private void seekCastTo(long position) {
        if (!isCastConnected()) return;
        RemoteMediaClient castClient = castContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient();
        castClient.seek(position);
    }

    /**
     * Shows loading before the seek and reports the target to the listener afterwards.
     */
    private void seekLocal(long position) {
        if (player != null) {
            listener.showLoading();
            player.a(position);
            listener.onSeek(position);
        }
    }

    private boolean isCastConnected() {
        // 4 is CastState.CONNECTED
        return castContext != null && castContext.getCastState() == 4;
    }

    /**
     * Chooses the direction from the shared PlaybackHelper flag, not from the activity's
     * configuration. The activity must be a FilePlaybackView.
     */
    public void toggleOrientation() {
        if (!PlaybackHelper.getInstance().isLandscape()) {
            ((FilePlaybackView) activity).rotateToLandscape();
            listener.onLandscape();
        } else {
            ((FilePlaybackView) activity).rotateToPortrait();
            listener.onPortrait();
        }
    }

    /**
     * Ignores the end of an ad, so only content completion advances to the next item.
     */
    void onPlaybackCompleted() {
        if (isPlayingAd()) return;
        if (fragmentPresenter != null) {
            fragmentPresenter.playNext();
        }
    }

    /**
     * Checks run in order: a null entity shows no content, a missing player shows an error, and a
     * missing link or URL shows no content. Each check returns before any state is reset.
     */
    public void loadMedia(PlayableEntity mediaEntity, boolean hasAd, boolean shouldReset) {
        if (mediaEntity == null) {
            listener.showNoContent();
            return;
        }
        if (player == null) {
            listener.showError();
            return;
        }
        this.mediaEntity = mediaEntity;
        listener.showLoading();
        activeLinkEntity = mediaEntity.getActiveLinkEntity();
        LinkEntity linkEntity = mediaEntity.getActiveLinkEntity();
        if (linkEntity == null || linkEntity.getUrl() == null) {
            listener.showNoContent();
            return;
        }
        String streamTitle = linkEntity.getTitle();
        // With title "HD" and bitrate 2500, the quality title becomes "HD - 2500K"; a bitrate of 0
        // or less keeps the plain title.
        if (linkEntity.getBitrate() > 0) {
            streamTitle = streamTitle.concat(" - " + linkEntity.getBitrate() + "K");
        }
        listener.setQualityTitle(streamTitle);
        // Captures a value only when no start position is set, so one from setStartPosition or an
        // earlier capture survives reloads.
        if (startPositionMs == 0 && player != null) {
            startPositionMs = player.r();
        }
        Uri uri = Uri.parse(linkEntity.getUrl());
        MediaSource mediaSource = buildMediaSource(uri);
        try {
            // The ad wrapper is used only when hasAd is true and the VAST URL is non-empty. The
            // listener must also be a View and an AdsListener. Any exception is swallowed, and the
            // unwrapped source plays.
            if (mediaEntity.getVastEntity() != null &&
                    !TextUtils.isEmpty(mediaEntity.getVastEntity().getUrl()) &&
                    hasAd) {
                adsController = new VastAdsController(((View) listener).getContext(), Uri.parse(mediaEntity.getVastEntity().getUrl()), (AdsListener) listener);
                mediaSource = new AdsMediaSource(mediaSource, this, adsController, new FrameLayout(((View) listener).getContext()));
            }
        } catch (Exception e) {
        }
        // Re-arms the per-load tracking: startup delay is measured from now, and the stats report
        // starts over with a zeroed counter.
        startupPending = true;
        playbackPending = true;
        watchedSeconds = 0;
        loadStartTimeMs = System.currentTimeMillis();
        if (player != null && isPlaying()) {
            player.k();
        }
        player.a(mediaSource);
        // When cast is connected, the media goes to the remote client from position 0 and local
        // playback stays off. Otherwise local playback starts and jumps to startPositionMs unless
        // shouldReset is true.
        if (isCastConnected()) {
            CastSession castSession = castContext.getSessionManager().getCurrentCastSession();
            loadCastMedia(castSession, 0);
            if (player != null && isPlaying()) {
                player.k();
            }
        } else {
            player.a(true);
            if (!shouldReset)
                try {
                    player.a(startPositionMs);
                } catch (NullPointerException ignored) {
                }
        }
    }

    void showRetryMessage() {
        listener.showRetryText(activity.getString(R.string.try_again));
    }

    /**
     * Reloads the same entity without ads; shouldReset false sends playback back to
     * startPositionMs.
     */
    void retryPlayback() {
        loadMedia(mediaEntity, false, false);
    }

    void attachFragment() {
        fragmentPresenter.playWith(activity);
    }

    void enterFullscreen() {
        ((FilePlaybackView) activity).onEnterFullscreen();
    }

    void exitFullscreen() {
        ((FilePlaybackView) activity).onExitFullscreen();
    }

    /**
     * timeout is in seconds, and 200 ms are added, so 2.5 gives a 2 700 ms countdown. Only
     * onFinish acts. A new call cancels the running countdown, so only the latest action appears.
     */
    void startErrorCountdown(double timeout, final String message, final View.OnClickListener action) {
        if (errorCountdown != null) {
            errorCountdown.cancel();
        }
        errorCountdown = new CountDownTimer((long) (timeout * 1000) + 200, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                listener.showAction(message, action);
            }
        };
        errorCountdown.start();
    }

    /**
     * Each event gets its own EventReporter. The breaks value is tracked even when the event list
     * is null or empty.
     */
    void reportEvents(String breaks, List<String> events) {
        if (events != null && events.size() != 0) {
            for (String event : events) {
                EventReporter reporter = new EventReporter(new PlayerDataProvider(), dataManager);
                reporter.send(this, event);
            }
        }
        trackingManager.track(activity, breaks);
    }

    /**
     * Null ids are ignored.
     */
    void reportEvent(String eventId) {
        if (eventId != null) {
            EventReporter reporter = new EventReporter(new PlayerDataProvider(), dataManager);
            reporter.send(this, eventId);
        }
    }

    /**
     * playerState stays 1 until play or releasePlayer resets it, so every start pauses until then.
     * A start also resets the retry count and logs the startup delay once. It opens a watch
     * interval only when no ad is playing, so ad time is not counted.
     */
    void onPlayStarted() {
        if (playerState == 1) {
            pausePlayer();
        }
        retryCount = 0;
        reportStartupDelay();
        if (!isPlayingAd()) {
            pauseTimeMs = System.currentTimeMillis();
        }
    }

    void stopWatchTimer() {
        accumulateWatchTime();
    }

    public void onPlaybackResume() {
        resumePlayer();
    }

    /**
     * Downloaded MP4 files are never retried. With retries configured, retryStream takes over.
     * With zero retries, the retry prompt shows and the error is logged at once.
     */
    public void onPlaybackError() {
        if (getVideoType() != null && getVideoType().name().equals(Playable.TYPE.MP4.name())) {
            listener.showMessage(activity.getString(R.string.downloaded_file_corrupted));
        } else if (dataManager.getConfig().getRetryCount() > 0) {
            retryStream();
        } else {
            showRetryMessage();
            reportPlaybackError();
        }
    }

    /**
     * With a config count of 3, failures one to three each reload and raise retryCount from 0 to
     * 3, and the fourth shows an error and logs it. A successful start resets the count.
     */
    void retryStream() {
        if (retryCount < dataManager.getConfig().getRetryCount()) {
            retryPlayback();
            ++retryCount;
        } else {
            listener.showError();
            reportPlaybackError();
        }
    }

    public long getCurrentPosition() {
        if (player == null) {
            return 0;
        } else {
            return player.z();
        }
    }

    /**
     * loadMedia seeks here when shouldReset is false. A value of 0 lets loadMedia capture the
     * player's value instead.
     */
    public void setStartPosition(long startMillis) {
        startPositionMs = startMillis;
    }

    public Playable.TYPE getVideoType() {
        return mediaEntity != null ? mediaEntity.getVideoType() : null;
    }

    void hideLoading() {
        ((FilePlaybackView) activity).hideLoading();
    }

    void reportStartupDelay() {
        if (startupPending) {
            try {
                startupPending = false;
                String url = mediaEntity.getActiveLinkEntity().getUrl();
                String msg = "";
                switch (mediaEntity.getVideoType()) {
                    case LIVE:
                        msg = "StartupDelay_Live";
                        break;
                    case VOD:
                        msg = "StartupDelay_VoD";
                        break;
                    case MP4:
                        return;
                    default:
                        break;
                }
                String service = url.equals("NONE") ? null : new URI(url).getHost();
                String stream = new URI(url).getPath();
                String server;
                if (stream.contains("/smil/")) {
                    server = getServerParam(url);
                } else {
                    server = null;
                }
                long delay = System.currentTimeMillis() - loadStartTimeMs;
                AnalyticsHelper.logStreamEvent(activity, msg, service, stream, server, delay);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Applies the same URL breakdown as reportStartupDelay, logs with a delay of -1, then closes
     * the watch interval and attempts the stats report. MP4 returns before any of this.
     */
    private void reportPlaybackError() {
        try {
            String url = mediaEntity.getActiveLinkEntity().getUrl();
            String msg = "";
            switch (mediaEntity.getVideoType()) {
                case LIVE:
                    msg = "Error_Live";
                    break;
                case VOD:
                    msg = "Error_VoD";
                    break;
                case MP4:
                    return;
                default:
                    break;
            }
            String service = url.equals("NONE") ? null : new URI(url).getHost();
            String stream = new URI(url).getPath();
            String server;
            if (stream.contains("/smil/")) {
                server = getServerParam(url);
            } else {
                server = null;
            }
            AnalyticsHelper.logStreamEvent(activity, msg, service, stream, server, -1);

            accumulateWatchTime();
            reportPlaybackStats();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        }

    }

    /**
     * Returns null when the URL has no server query parameter.
     */
    private String getServerParam(String url) {
        Uri uri = Uri.parse(url);

        Set<String> queries = uri.getQueryParameterNames();

        String server = null;
        if (queries.contains("server")) {
            server = uri.getQueryParameter("server");
        }

        return server;
    }

    /**
     * Sends at most once per load, only after startup was logged, only with at least 3 watched
     * seconds, and never for MP4. For an episode of 100 s with 130 s counted, the length sent is
     * 100 and the duration is capped to 100.
     */
    private void reportPlaybackStats() {
        try {
            if (player == null || startupPending || !playbackPending || watchedSeconds < 3 || mediaEntity == null ||
                    mediaEntity.getVideoType().name().equals(Playable.TYPE.MP4.name())) {
                return;
            }
            playbackPending = false;
            Map<String, String> params = AnalyticsHelper.getVideoParams(mediaEntity);
            if (this.mediaEntity instanceof Episode) {
                Episode episode = (Episode) this.mediaEntity;
                params.put("length", String.valueOf(episode.getDuration()));
                watchedSeconds = Math.min(watchedSeconds, episode.getDuration());
            }
            params.put("duration", String.valueOf(watchedSeconds));
            AnalyticsHelper.logWatchDuration(activity, params);
        } catch (Exception ignored) {

        }

    }

    /**
     * Adds whole seconds since pauseTimeMs and closes the interval by zeroing it, so a second call
     * without a new stamp adds nothing. For example, 4 700 ms elapsed adds 4 seconds, and the 700
     * ms remainder is dropped.
     */
    private void accumulateWatchTime() {
        if (pauseTimeMs == 0) {
            return;
        }
        long watchedTimeMs = System.currentTimeMillis() - pauseTimeMs;
        watchedSeconds += (watchedTimeMs / 1000);
        pauseTimeMs = 0;
    }
}
