/*
 * Hands video playback between a local player and a Cast device. As a lifecycle observer, it
 * registers its session listener on resume and removes it on pause. When a session starts or
 * resumes, the last media is loaded remotely from the local player's position, and a progress
 * listener records the remote position every second. When the session ends or fails, the local
 * player seeks to that position and resumes, and the session and position are cleared.
 */
package net.jalvatec.twplayer.player.model;

import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import app.logging.Logger;

import net.jalvatec.twplayer.player.view.PlaybackItem;

public class CastController implements LifecycleObserver {

    /**
     * May be null; registration and removal of the session listener then only log.
     */
    private final CastContext castContext;

    private final CastSessionListener sessionManagerListener;

    /**
     * Assigned only in loadRemoteMedia, after the session and client checks pass; onCastStarted
     * reloads it when a session starts or resumes.
     */
    private PlaybackItem.PlaybackMedia mediaItem;

    /**
     * Last remote position reported by the progress listener, in milliseconds; onCastEnded hands
     * it to the local player, then resets it to 0.
     */
    private long playbackPosition;

    private CastSession castSession;

    private PlaybackController mediaPlayerModel;

    /**
     * One stored instance lets onCastEnded pass the same object to removeProgressListener that
     * loadRemoteMedia added.
     */
    private final RemoteMediaClient.ProgressListener remoteMediaListener = this::onProgressUpdated;

    public CastController(CastContext castContext) {
        this.castContext = castContext;
        sessionManagerListener = new CastSessionListener();
    }

    /**
     * Duration is taken in seconds and converted; for example, 90 becomes 90000 ms, while 0 leaves
     * the stream duration unset. Title and one image come from the media, and the content type is
     * always video/mp4.
     */
    private MediaInfo buildMediaInfo(PlaybackItem.PlaybackMedia media) {
        if (media == null)
            return null;
        MediaMetadata mediaMetaData = new MediaMetadata(1);
        mediaMetaData.putString("com.google.android.gms.cast.metadata.TITLE", media.getTitle());
        mediaMetaData.addImage(new WebImage(Uri.parse(media.getImageUrl())));
        long durationMillis = media.getDuration() * 1000L;
        MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(media.getUrl());
        mediaInfoBuilder.setMetadata(mediaMetaData);
        mediaInfoBuilder.setStreamType(1);
        mediaInfoBuilder.setContentType("video/mp4");
        if (durationMillis != 0)
            mediaInfoBuilder.setStreamDuration(durationMillis);
        return mediaInfoBuilder.build();
    }

    /**
     * Only the current position is kept.
     */
    private void onProgressUpdated(long currentPosition, long maxPosition) {
        playbackPosition = currentPosition;
    }

    private void registerSessionManagerListener() {
        if (castContext != null)
            castContext.getSessionManager().addSessionManagerListener(sessionManagerListener, CastSession.class);
        else
            Logger.log("registerCastSessionManagerListener: castContext is null!");
    }

    private void unregisterSessionManagerListener() {
        if (castContext != null)
            castContext.getSessionManager().removeSessionManagerListener(sessionManagerListener, CastSession.class);
        else
            Logger.log("unregisterCastSessionManagerListener: castContext is null!");
    }

    /**
     * Session events reach this controller only between resume and pause of the observed
     * lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        unregisterSessionManagerListener();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        registerSessionManagerListener();
    }

    public boolean isConnected() {
        return castSession != null && castSession.isConnected();
    }

    /**
     * Returns early with a log when there is no session, no remote client or no media. The
     * progress listener, polled every 1000 ms, is added before the load request, which autoplays
     * from fromPosition.
     */
    public void loadRemoteMedia(PlaybackItem.PlaybackMedia media, long fromPosition) {
        if (castSession == null) {
            Logger.log("loadRemoteMedia: castSession is null!");
            return;
        }
        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            Logger.log("loadRemoteMedia: remoteMediaClient is null!");
            return;
        }
        mediaItem = media;
        MediaInfo mediaInfo = buildMediaInfo(media);
        if (mediaInfo == null) {
            Logger.log("loadRemoteMedia: mediaInfo is null!");
            return;
        }
        MediaLoadRequestData.Builder mediaLoadOptions = new MediaLoadRequestData.Builder();
        mediaLoadOptions.setAutoplay(true);
        mediaLoadOptions.setCurrentTime(fromPosition);
        MediaLoadRequestData mediaLoadRequestData = mediaLoadOptions.build();
        remoteMediaClient.addProgressListener(remoteMediaListener, 1000L);
        remoteMediaClient.load(mediaInfo, mediaLoadRequestData);
    }

    /**
     * Unlike loadRemoteMedia, this does no null checks, so it needs a current session with a
     * remote media client.
     */
    public void seek(long playbackPosition) {
        castSession.getRemoteMediaClient().seek(playbackPosition);
    }

    /**
     * The local player supplies the starting position for casting and receives the position back
     * when casting ends; null is allowed and is checked at each use.
     */
    public void setMediaPlayerModel(PlaybackController mediaPlayerModel) {
        this.mediaPlayerModel = mediaPlayerModel;
    }

    private class CastSessionListener implements SessionManagerListener<CastSession> {

        /**
         * The session is stored before loading, since loadRemoteMedia reads castSession. Playback
         * continues from the local player's current position, or from 0 with no player set.
         */
        private void onCastStarted(CastSession session) {
            castSession = session;
            if (mediaItem != null) {
                if (mediaPlayerModel != null)
                    loadRemoteMedia(mediaItem, mediaPlayerModel.getCurrentPosition());
                else
                    loadRemoteMedia(mediaItem, 0);
            } else
                Logger.log("onCastStarted: mediaItem is null.");
        }

        /**
         * For example, a remote position of 125000 makes the local player seek to 125000 and
         * resume. The position is then reset to 0 and the session cleared, so a later session
         * starts fresh.
         */
        private void onCastEnded() {
            if (castSession != null) {
                RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                if (remoteMediaClient != null)
                    remoteMediaClient.removeProgressListener(remoteMediaListener);
                else
                    Logger.log("onCastEnded: remoteMediaClient is null!");
            } else
                Logger.log("onCastEnded: castSession is null!");

            if (mediaPlayerModel != null) {
                mediaPlayerModel.seekTo(playbackPosition);
                mediaPlayerModel.resume();
            } else
                Logger.log("onCastEnded: mediaPlayerModel is null.");
            castSession = null;
            playbackPosition = 0L;
        }

        /**
         * Ending, a failed resume and a failed start route to onCastEnded, a start and a resume
         * to onCastStarted, and the rest do nothing.
         */
        @Override
        public void onSessionSuspended(CastSession session, int error) {

        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {

        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            onCastEnded();
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            onCastStarted(session);
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
            onCastEnded();
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            onCastStarted(session);
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
            onCastEnded();
        }

        @Override
        public void onSessionEnding(CastSession session) {

        }

        @Override
        public void onSessionStarting(CastSession session) {

        }

    }

}
