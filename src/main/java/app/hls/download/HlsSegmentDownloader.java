/*
 * Lists the requests needed to store an HLS stream offline. getSegments turns the parsed manifest
 * into media playlist requests: one per URI in masterPlaylist.d when the manifest is a c_2,
 * otherwise one for its baseUri. Each request is queued at time 0, loaded through loadManifest,
 * and its segments are fed to addSegment in playlist order. One seen set is shared across all
 * playlists, so an initialization URI reached from several playlists is queued once.
 */
package app.hls.download;

import android.net.Uri;

import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import app.hls.playlist.PlaylistManifest;

import app.offline.OfflineManifest;
import app.offline.SegmentedDownloader;

import app.player.PlayerMediaItem;

import app.util.UriResolver;

public final class HlsSegmentDownloader extends SegmentedDownloader<PlaylistManifest> {

    public HlsSegmentDownloader(
            PlayerMediaItem playerMedia,
            androidx.media3.datasource.cache.a_2.a_3 cacheFactory,
            Executor executor
    ) {
        // Each downloader hands the base class its own new HlsPlaylistParser, together with the
        // cache factory and executor supplied by the caller.
        super(playerMedia, new HlsPlaylistParser(), cacheFactory, executor);
    }

    public static void addSegment(
            androidx.media3.exoplayer.hls.playlist.b_2 mediaPlaylist,
            androidx.media3.exoplayer.hls.playlist.b_2.c_2 segment,
            HashSet<Uri> seen,
            ArrayList<SegmentedDownloader.DownloadSegment> out
    ) {
        String playlistBaseUri = mediaPlaylist.a;
        // The start time adds mediaPlaylist.h to segment.e, e.g. 10000000 + 4000000 = 14000000;
        // any initialization request queued below shares this value.
        long startTimeUs = mediaPlaylist.h + segment.e;
        String initializationUri = segment.g;

        // Each extra URI is only queued once across all segments.
        if (initializationUri != null) {
            Uri fullInitializationUri = UriResolver.resolve(playlistBaseUri, initializationUri);
            // HashSet.add returns false for a URI already present, so a later segment pointing at
            // the same resolved initialization URI adds nothing.
            if (seen.add(fullInitializationUri)) {
                out.add(new SegmentedDownloader.DownloadSegment(startTimeUs,
                        SegmentedDownloader.dataSpecFor(fullInitializationUri)));
            }
        }

        // The segment's own URI is not checked against seen, so every call adds exactly one
        // request for it, built with segment.i and segment.j as the remaining data spec arguments.
        Uri segmentUri = UriResolver.resolve(playlistBaseUri, segment.a);
        androidx.media3.datasource.b_2 dataSpec = new androidx.media3.datasource.b_2(
                segmentUri, segment.i, segment.j
        );
        out.add(new SegmentedDownloader.DownloadSegment(startTimeUs, dataSpec));
    }

    @Override
    public final ArrayList getSegments(
            androidx.media3.datasource.cache.a_2 dataSource,
            OfflineManifest manifest,
            boolean allowIncompleteList
    ) throws IOException, InterruptedException, ExecutionException {
        PlaylistManifest loadable = (PlaylistManifest) manifest;

        ArrayList<androidx.media3.datasource.b_2> mediaPlaylistDataSpecs = new ArrayList<>();

        if (loadable instanceof androidx.media3.exoplayer.hls.playlist.c_2) {
            androidx.media3.exoplayer.hls.playlist.c_2 masterPlaylist =
                    (androidx.media3.exoplayer.hls.playlist.c_2) loadable;
            List<Uri> variantPlaylistUrls = masterPlaylist.d;
            for (int i = 0; i < variantPlaylistUrls.size(); i++) {
                mediaPlaylistDataSpecs.add(SegmentedDownloader.dataSpecFor(variantPlaylistUrls.get(i)));
            }

        } else {
            // Any other manifest type has its baseUri parsed and used as the only media playlist.
            mediaPlaylistDataSpecs.add(SegmentedDownloader.dataSpecFor(Uri.parse(loadable.baseUri)));
        }

        ArrayList<SegmentedDownloader.DownloadSegment> out = new ArrayList<>();
        HashSet<Uri> seenSegmentUris = new HashSet<>();

        for (androidx.media3.datasource.b_2 mediaPlaylistDataSpec : mediaPlaylistDataSpecs) {

            // The playlist request is queued before loading, so it stays in the result even when
            // loading fails below and the playlist is skipped.
            out.add(new SegmentedDownloader.DownloadSegment(0, mediaPlaylistDataSpec));

            androidx.media3.exoplayer.hls.playlist.b_2 mediaPlaylist;

            try {
                mediaPlaylist = (androidx.media3.exoplayer.hls.playlist.b_2)
                        loadManifest(dataSource, mediaPlaylistDataSpec,
                                allowIncompleteList);

            } catch (IOException e) {

                // With allowIncompleteList false, the first failing playlist aborts the whole
                // listing; with true, only that playlist's segments are left out.
                if (!allowIncompleteList) {
                    throw e;
                }

                continue;
            }

            androidx.media3.exoplayer.hls.playlist.b_2.c_2 lastInitSeg = null;
            List<androidx.media3.exoplayer.hls.playlist.b_2.c_2> segments = mediaPlaylist.r;

            for (int i = 0; i < segments.size(); i++) {
                androidx.media3.exoplayer.hls.playlist.b_2.c_2 segment = segments.get(i);
                androidx.media3.exoplayer.hls.playlist.b_2.c_2 currentInitSeg = segment.b;
                // The check compares by reference against the previous value of b only. For a run
                // A, A, B, A, A is passed to addSegment twice and B once.
                if (currentInitSeg != null && currentInitSeg != lastInitSeg) {
                    lastInitSeg = currentInitSeg;
                    addSegment(mediaPlaylist, currentInitSeg, seenSegmentUris, out);
                }
                addSegment(mediaPlaylist, segment, seenSegmentUris, out);
            }
        }

        return out;
    }
}
