/*
 * Builds the player's two renderers, video then audio, over one ExtractorSampleSource. That source
 * reads the link through a DefaultUriDataSource that sends the given user agent. Both renderers go
 * to the player together with the bandwidth meter that measures the download.
 */
package net.jalvatec.player;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

/**
 * Builds the video and audio renderers of an HLS link (.m3u8), read through its playlist. Written from its caller
 * (TwVideoPlayer; the class was missing), beside TwExoPlayerExtractorRendererBuilder.
 */
public class TwExoPlayerHlsRendererBuilder implements TwExoPlayer.RendererBuilder {
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    /**
     * The sample source may buffer at most 254 segments of 64 KiB each: 254 × 65,536 = 16,646,144
     * bytes.
     */
    private static final int BUFFER_SEGMENTS = 254;
    private final Context context;
    private final String userAgent;
    private final String url;

    public TwExoPlayerHlsRendererBuilder(Context context, String userAgent, String url) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void buildRenderers(TwExoPlayer player) {
        // The meter posts on the player's main handler, and no listener is given.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(player.getMainHandler(), null);
        DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter, userAgent);
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(Uri.parse(url), dataSource,
                new DefaultAllocator(BUFFER_SEGMENT_SIZE), BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE);
        // Both renderers pull from the same sample source. The video renderer scales to fit its
        // surface and may spend up to 5000 ms joining an ongoing playback. The audio renderer has
        // no DRM session manager, plays clear samples, and sends its events to the player on the
        // main handler.
        TrackRenderer[] renderers = new TrackRenderer[]{
                new MediaCodecVideoTrackRenderer(context, sampleSource, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000),
                new MediaCodecAudioTrackRenderer(sampleSource, null, true, player.getMainHandler(), player)};
        player.onRenderers(renderers, bandwidthMeter);
    }
}
