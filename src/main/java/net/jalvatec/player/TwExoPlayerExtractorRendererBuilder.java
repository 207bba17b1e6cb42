/*
 * Builds the ExoPlayer renderers for a single URI that the extractor pipeline reads directly.
 * buildRenderers creates one ExtractorSampleSource over a DefaultUriDataSource whose reads are
 * measured by a bandwidth meter. It feeds that one source to the video, audio and text renderers.
 * It then hands the renderers and the meter back through player.onRenderers. The constructor only
 * stores the context, user agent and URI, and cancel does nothing, so all the work happens in
 * buildRenderers.
 */
package net.jalvatec.player;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

public class TwExoPlayerExtractorRendererBuilder implements TwExoPlayer.RendererBuilder {
    /**
     * The sample source buffers up to 160 segments of 64 KiB, which is 160 × 65,536 = 10,485,760
     * bytes (10 MiB).
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENT_COUNT = 160;
    private final Context context;
    private final String userAgent;
    private final Uri uri;

    public TwExoPlayerExtractorRendererBuilder(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void buildRenderers(TwExoPlayer player) {

        DefaultAllocator allocator = new DefaultAllocator(BUFFER_SEGMENT_SIZE);

        // The meter is tied to the player's main handler and has no listener attached.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(player.getMainHandler(), null);

        // Build the video renderer.
        DefaultUriDataSource uriDataSource = new DefaultUriDataSource(context, bandwidthMeter, userAgent);
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(uri, uriDataSource, allocator,
                BUFFER_SEGMENT_COUNT * BUFFER_SEGMENT_SIZE);

        // Video is scaled to fit the surface, and 5000 is passed as the allowed joining time in
        // milliseconds.
        MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context, sampleSource,
                MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000);

        // Build the audio renderer.
        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource,
                null, true, player.getMainHandler(), player);

        // Build the text renderer.
        TextTrackRenderer textRenderer = new TextTrackRenderer(sampleSource, player,
                player.getMainHandler().getLooper());

        // Invoke the callback.
        TrackRenderer[] renderers = new TrackRenderer[4];
        renderers[0] = videoRenderer;
        renderers[1] = audioRenderer;
        renderers[2] = textRenderer;

        // The same meter that the data source reports to goes back to the player with the
        // renderers.
        player.onRenderers(renderers, bandwidthMeter);
    }
}
