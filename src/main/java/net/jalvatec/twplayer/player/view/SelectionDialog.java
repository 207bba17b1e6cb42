/*
 * Shows a single-choice list of the video qualities the track selector currently maps, with a
 * default entry first. Choosing an entry clears any video override and, for a specific quality,
 * pins that track, then tells the listener. Setter calls must come before the dialog is shown,
 * because onCreateDialog reads the track selector and selected index.
 */
package net.jalvatec.twplayer.player.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.R;

/**
 * The stream's qualities to choose from: the default (adaptive) one first, then each video track of
 * the stream by its height. The choice is pinned on the track selector.
 */
public class SelectionDialog extends DialogFragment {

    /**
     * Receives the chosen quality and the dialog's closing.
     */
    public interface SelectionListener {
        /** A quality was chosen; no other media is given for a track of the same stream. */
        void onSelected(int index, String linkTitle, PlaybackItem.PlaybackMedia mediaItem);

        void onDismiss();
    }

    /**
     * Must be set before the dialog is created, since the track list and the overrides are read
     * from it.
     */
    private DefaultTrackSelector trackSelector;
    /**
     * Uses the dialog's numbering: 0 is the default entry, n is the nth video track.
     */
    private int selectedIndex;
    private SelectionListener listener;

    /** Whether the selector's current stream has a video track to choose. */
    public static boolean isValid(DefaultTrackSelector trackSelector) {
        // False for a null selector, or when the current stream maps no video track.
        return trackSelector != null && !videoTracks(trackSelector).isEmpty();
    }

    /**
     * Flattens every track of every group of each video renderer into one override per track, in
     * renderer, group and track order; this order fixes the dialog's numbering.
     */
    private static List<TrackSelectionOverride> videoTracks(DefaultTrackSelector trackSelector) {
        List<TrackSelectionOverride> tracks = new ArrayList<>();
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        // No mapped info yet, before tracks are known, gives an empty list.
        if (info == null) {
            return tracks;
        }
        for (int renderer = 0; renderer < info.getRendererCount(); renderer++) {
            if (info.getRendererType(renderer) != C.TRACK_TYPE_VIDEO) {
                continue;
            }
            TrackGroupArray groups = info.getTrackGroups(renderer);
            for (int g = 0; g < groups.length; g++) {
                TrackGroup group = groups.get(g);
                for (int t = 0; t < group.length; t++) {
                    tracks.add(new TrackSelectionOverride(group, t));
                }
            }
        }
        return tracks;
    }

    public void setTrackSelector(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        List<TrackSelectionOverride> tracks = videoTracks(trackSelector);
        // One slot more than tracks, because slot 0 holds the default title.
        String[] titles = new String[tracks.size() + 1];
        titles[0] = getString(R.string.default_hls_title);
        for (int i = 0; i < tracks.size(); i++) {
            Format format = tracks.get(i).mediaTrackGroup.getFormat(tracks.get(i).trackIndices.get(0));
            // Height gives the label, for example 720 gives "720p"; with no height the bitrate in
            // kilobits is used, for example 1500000 gives "1500k".
            titles[i + 1] = format.height > 0 ? format.height + "p" : String.valueOf(format.bitrate / 1000) + "k";
        }
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(titles, selectedIndex, (dialog, which) -> {
                    // Clearing the video overrides first means choosing the default returns the
                    // selector to its own adaptive choice.
                    DefaultTrackSelector.Parameters.Builder parameters = trackSelector.buildUponParameters()
                            .clearOverridesOfType(C.TRACK_TYPE_VIDEO);
                    if (which > 0) {
                        // The entry index is shifted by one to skip the default slot, so entry 2
                        // pins tracks.get(1).
                        parameters.setOverrideForType(tracks.get(which - 1));
                    }
                    trackSelector.setParameters(parameters);
                    if (listener != null) {
                        // The media argument is always null here, since a quality is a track of
                        // the same stream.
                        listener.onSelected(which, titles[which], null);
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener hears of every close, whether or not a quality was chosen.
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
