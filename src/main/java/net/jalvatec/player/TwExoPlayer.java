/*
 * Wraps an ExoPlayer with four renderer slots and gives its owner calls to play, pause, seek,
 * attach a surface and query state. prepare asks the RendererBuilder to build renderers, and the
 * builder answers through onRenderers. That method keeps the first renderer as the video one,
 * hands it the current surface and prepares the engine. Engine state changes and errors are passed
 * to every registered Listener. A surface set before the renderers exist is held in a field and
 * sent once onRenderers runs.
 */
package net.jalvatec.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.widget.MediaController;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.util.DebugTextViewHelper;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player of TwVideoPlayer over ExoPlayer: its renderer builder makes the renderers of the link (extractor or HLS),
 * and the engine's state changes and errors go to the listeners. Written from its callers (the class was missing).
 */
public class TwExoPlayer implements ExoPlayer.Listener, DebugTextViewHelper.Provider {

    /** Builds the renderers of one link and hands them to onRenderers. */
    public interface RendererBuilder {
        /**
         * Expected to call onRenderers on the given player with the video renderer at index 0,
         * since the surface is always sent to that slot.
         */
        void buildRenderers(TwExoPlayer player);

        /**
         * Called before every new build and on release.
         */
        void cancel();
    }

    public interface Listener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    public interface Id3MetadataListener {
        void onId3Metadata(Map<String, Object> metadata);
    }

    /** Told of the player's loads and formats (the event logger). */
    public interface InfoListener {
    }

    /** Told of errors the player recovers from (the event logger). */
    public interface InternalErrorListener {
    }

    private final RendererBuilder rendererBuilder;
    /**
     * ExoPlayer.Factory.newInstance takes the number of renderers the engine will drive, here 4.
     */
    private final ExoPlayer player = ExoPlayer.Factory.newInstance(4);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lets a listener be added while engine callbacks are iterating the list,
     * without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final MediaController.MediaPlayerControl playerControl = new PlayerControl();
    private InfoListener infoListener;
    private InternalErrorListener internalErrorListener;
    /**
     * Keeps the latest surface so that one given before the renderers exist is still delivered by
     * onRenderers.
     */
    private Surface surface;
    private TrackRenderer videoRenderer;
    /**
     * Only stored and read back here.
     */
    private boolean backgrounded;

    public TwExoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        player.addListener(this);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    public void setInternalErrorListener(InternalErrorListener listener) {
        internalErrorListener = listener;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public MediaController.MediaPlayerControl getPlayerControl() {
        return playerControl;
    }

    public void prepare() {
        // Cancels any earlier build before starting a new one, so each prepare restarts renderer
        // building from the current link.
        rendererBuilder.cancel();
        rendererBuilder.buildRenderers(this);
    }

    /** The builder's renderers: the engine plays them. */
    public void onRenderers(TrackRenderer[] renderers, DefaultBandwidthMeter bandwidthMeter) {
        // Index 0 is taken as the video renderer. Later setSurface and blockingClearSurface calls
        // target it.
        videoRenderer = renderers[0];
        // Hands over the surface held so far, which may have been set before the build finished.
        pushSurface(false);
        player.prepare(renderers);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        pushSurface(false);
    }

    public void blockingClearSurface() {
        // Blocks until the renderer has dropped the surface, so the caller can let the surface be
        // destroyed right after this returns.
        surface = null;
        pushSurface(true);
    }

    /** Hands the surface to the video renderer (the builders put it first), which draws the picture on it. */
    private void pushSurface(boolean blockForSurfacePush) {
        // Before onRenderers there is no renderer to send to. The field keeps the surface until
        // then.
        if (videoRenderer == null) return;
        if (blockForSurfacePush) {
            player.blockingSendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
        } else {
            player.sendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
        }
    }

    public boolean getBackgrounded() {
        return backgrounded;
    }

    public void setBackgrounded(boolean backgrounded) {
        this.backgrounded = backgrounded;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    public void release() {
        // Cancels a pending build before releasing the engine, and drops the held surface.
        rendererBuilder.cancel();
        surface = null;
        player.release();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Relays the engine's play-when-ready flag and playback state unchanged to every listener,
        // in the order they were added.
        for (Listener listener : listeners) listener.onStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlayerError(Exception error) {
        for (Listener listener : listeners) listener.onError(error);
    }

    /** The media controller's view of the player: playing is wanting to play. */
    private final class PlayerControl implements MediaController.MediaPlayerControl {
        public void start() { player.setPlayWhenReady(true); }
        public void pause() { player.setPlayWhenReady(false); }
        public int getDuration() { return (int) player.getDuration(); }
        public int getCurrentPosition() { return (int) player.getCurrentPosition(); }
        public void seekTo(int pos) { player.seekTo(pos); }
        /**
         * Reports the play-when-ready flag, so this is true while buffering as well as while
         * playing.
         */
        public boolean isPlaying() { return player.getPlayWhenReady(); }
        public int getBufferPercentage() { return player.getBufferedPercentage(); }
        public boolean canPause() { return true; }
        public boolean canSeekBackward() { return true; }
        public boolean canSeekForward() { return true; }
        /**
         * Returns 0 as the audio session id.
         */
        public int getAudioSessionId() { return 0; }
    }
}
