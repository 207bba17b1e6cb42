package net.jalvatec.twplayer.player.model;

import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.c;
import com.google.android.gms.cast.framework.e;
import com.google.android.gms.cast.framework.r;
import com.google.android.gms.cast.k_2;
import com.google.android.gms.common.l.a;

import net.jalvatec.twplayer.player.view.PlaybackItem;

/**
 * Moves playback between the local player and a cast session. The session listener is registered
 * only between ON_RESUME and ON_PAUSE of the observed lifecycle.
 */
public class CastController implements LifecycleObserver {

    private final c castContext;

    private final CastSessionListener sessionManagerListener;

    private PlaybackItem.PlaybackMedia mediaItem;

    /**
     * Last remote position seen by onProgressUpdated. It is used to resume the local player when
     * casting ends, then reset to 0.
     */
    private long playbackPosition;

    private e castSession;

    private PlaybackController mediaPlayerModel;

    private final com.google.android.gms.cast.framework.media.i_2.e remoteMediaListener = this::onProgressUpdated;

    public CastController(c castContext) {
        this.castContext = castContext;
        sessionManagerListener = new CastSessionListener();
    }

    /**
     * Returns null for null media. Duration arrives in seconds and is converted, so 90 becomes
     * 90000 ms. A zero duration is left unset.
     */
    private MediaInfo buildMediaInfo(PlaybackItem.PlaybackMedia media) {
        if (media == null)
            return null;
        k_2 mediaMetaData = new k_2(1);
        mediaMetaData.F("com.google.android.gms.cast.metadata.TITLE", media.getTitle());
        mediaMetaData.y(new a(Uri.parse(media.getImageUrl())));
        long durationMillis = media.getDuration() * 1000L;
        MediaInfo.a mediaInfoBuilder = new MediaInfo.a(media.getUrl());
        mediaInfoBuilder.c(mediaMetaData);
        mediaInfoBuilder.e(1);
        mediaInfoBuilder.b("videos/mp4");
        if (durationMillis != 0)
            mediaInfoBuilder.d(durationMillis);
        return mediaInfoBuilder.a();
    }

    private void onProgressUpdated(long currentPosition, long maxPosition) {
        playbackPosition = currentPosition;
    }

    private void registerSessionManagerListener() {
        if (castContext != null)
            castContext.d().a(sessionManagerListener, e.class);
        else
            o.a.a.a("registerCastSessionManagerListener: castContext is null!");
    }

    private void unregisterSessionManagerListener() {
        if (castContext != null)
            castContext.d().e(sessionManagerListener, e.class);
        else
            o.a.a.a("unregisterCastSessionManagerListener: castContext is null!");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        unregisterSessionManagerListener();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        registerSessionManagerListener();
    }

    public boolean isConnected() {
        return castSession != null && castSession.c();
    }

    /**
     * With no session or no remote client, this returns before mediaItem is stored, so a later
     * session start will not load this media. Media that builds no MediaInfo is still stored.
     */
    public void loadRemoteMedia(PlaybackItem.PlaybackMedia media, long fromPosition) {
        if (castSession == null) {
            o.a.a.a("loadRemoteMedia: castSession is null!");
            return;
        }
        com.google.android.gms.cast.framework.media.i_2 remoteMediaClient = castSession.o();
        if (remoteMediaClient == null) {
            o.a.a.a("loadRemoteMedia: remoteMediaClient is null!");
            return;
        }
        mediaItem = media;
        MediaInfo mediaInfo = buildMediaInfo(media);
        if (mediaInfo == null) {
            o.a.a.a("loadRemoteMedia: mediaInfo is null!");
            return;
        }
        com.google.android.gms.cast.i_2.a mediaLoadOptions = new com.google.android.gms.cast.i_2.a();
        mediaLoadOptions.b(true);
        mediaLoadOptions.c(fromPosition);
        com.google.android.gms.cast.i_2 mediaLoadRequestData = mediaLoadOptions.a();
        remoteMediaClient.c(remoteMediaListener, 1000L);
        remoteMediaClient.v(mediaInfo, mediaLoadRequestData);
    }

    public void seek(long playbackPosition) {
        castSession.o().H(playbackPosition);
    }

    public void setMediaPlayerModel(PlaybackController mediaPlayerModel) {
        this.mediaPlayerModel = mediaPlayerModel;
    }

    private class CastSessionListener implements r<e> {

        /**
         * Loads the stored media from the local player's current position when a player is set,
         * otherwise from 0. With no stored media nothing is loaded.
         */
        private void onCastStarted(com.google.android.gms.cast.framework.e session) {
            castSession = session;
            if (mediaItem != null) {
                if (mediaPlayerModel != null)
                    loadRemoteMedia(mediaItem, mediaPlayerModel.getCurrentPosition());
                else
                    loadRemoteMedia(mediaItem, 0);
            } else
                o.a.a.a("onCastStarted: mediaItem is null.");
        }

        /**
         * Seeks the local player to the last remote position and resumes it. The session and
         * position are cleared afterwards so that the next session starts from a clean state.
         */
        private void onCastEnded() {
            if (castSession != null) {
                com.google.android.gms.cast.framework.media.i_2 remoteMediaClient = castSession.o();
                if (remoteMediaClient != null)
                    remoteMediaClient.F(remoteMediaListener);
                else
                    o.a.a.a("onCastEnded: remoteMediaClient is null!");
            } else
                o.a.a.a("onCastEnded: castSession is null!");

            if (mediaPlayerModel != null) {
                mediaPlayerModel.seekTo(playbackPosition);
                mediaPlayerModel.resume();
            } else
                o.a.a.a("onCastEnded: mediaPlayerModel is null.");
            castSession = null;
            playbackPosition = 0L;
        }

        /**
         * i, k and m all route to onCastEnded, j and l route to onCastStarted, and the rest do
         * nothing.
         */
        @Override
        public void g(e session, int error) {

        }

        @Override
        public void h(e session, String sessionId) {

        }

        @Override
        public void i(e session, int error) {
            onCastEnded();
        }

        @Override
        public void j(e session, String sessionId) {
            onCastStarted(session);
        }

        @Override
        public void k(e session, int error) {
            onCastEnded();
        }

        @Override
        public void l(e session, boolean wasSuspended) {
            onCastStarted(session);
        }

        @Override
        public void m(e session, int error) {
            onCastEnded();
        }

        @Override
        public void n(e session) {

        }

        @Override
        public void o(e session) {

        }

    }

}
