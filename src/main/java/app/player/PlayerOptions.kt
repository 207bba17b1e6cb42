/*
 * Builds selectable quality and speed lists for a media3 player and applies a chosen entry.
 * Quality entries come from the track groups and are labelled with NAME values matched by
 * BANDWIDTH in the HLS multivariant playlist tags, with an automatic entry placed first.
 * selectQuality then pins the track whose bitrate equals the chosen value and caps maxVideoBitrate
 * to it, which is the same cap buildQualityList compares against to mark entries active. Speed
 * entries are a fixed set, each marked active when it matches the player's current speed.
 */
package app.player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsManifest
import co.cytadex.player.models.Selector
import co.cytadex.player.models.SelectorType
import java.util.regex.Pattern
import net.jalvatec.R
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

//region player option list extractors

fun getQualityLabel(qualityList: List<Selector<Int>>): String {
    // Uses the first active entry. A null or non-positive height gives "auto", as with the
    // automatic entry's height of 0; an active height of 720 gives "720p".
    val height = qualityList.firstOrNull { it.isActive }?.height
    return if ((height ?: 0) > 0) "${height}p" else "auto"
}

//region quality

fun buildQualityList(
    trackSelector: DefaultTrackSelector, context: Context,
    selectedQuality: Int, manifest: Any?
): List<Selector<Int>> {
    val list = mutableListOf<Selector<Int>>()
    // The automatic entry is active when the current cap equals selectedQuality; getQualityList
    // passes Int.MAX_VALUE, which is media3's uncapped default.
    val isAuto = trackSelector.parameters.maxVideoBitrate == selectedQuality
    list.add(
        Selector(
            null,
            context.getString(R.string.automatic),
            Int.MAX_VALUE,
            isAuto,
            SelectorType.QUALITY,
            0,
            0
        )
    )

    // Load manifest -> extract bandwidth to label map
    val hlsManifest = manifest as? HlsManifest
    val lines = if (hlsManifest != null) hlsManifest.multivariantPlaylist.tags else null
    // Builds a bandwidth-to-name map, so a tag with BANDWIDTH=800000 and NAME="Low" maps 800000 to
    // Low; for a repeated bandwidth, toMap keeps the last name.
    val label = if (lines != null) {
        val bandwidthPattern = Pattern.compile("\\bBANDWIDTH=(\\d+)\\b")
        val namePattern = Pattern.compile("NAME=\"(.+?)\"")
        lines.mapNotNull { line ->
            try {
                val matcher = bandwidthPattern.matcher(line)
                val nameMatcher = namePattern.matcher(line)
                // A line is used only if it has both BANDWIDTH and NAME, and find() takes the
                // first match in that line.
                if (matcher.find() && nameMatcher.find()) {
                    // A bandwidth beyond Int range gives null, so that line is dropped.
                    val bw = matcher.group(1)?.toIntOrNull()
                    val name = if (bw != null) nameMatcher.group(1) else null
                    if (bw != null && name != null) bw to name else null
                } else null
            } catch (e: Exception) {
                // A line that fails to parse is skipped instead of aborting the whole map.
                null
            }
        }.toMap()
    } else emptyMap()

    // Without mapped track info, only the automatic entry is returned.
    val trackSelections = trackSelector.currentMappedTrackInfo ?: return list.toList()
    val trackSelection = trackSelections.getTrackGroups(0)

    // Video tracks are read from the first renderer
    for (i in 0 until trackSelection.length) {
        for (j in 0 until trackSelection.get(i).length) {
            val format = trackSelection.get(i).getFormat(j)
            // An entry is active when the current cap equals its bitrate, matching how
            // selectQuality sets the cap.
            val selectedHeight = trackSelector.parameters.maxVideoBitrate == format.bitrate
            // Formats with no labelled bandwidth fall back to their height as text, such as
            // "1080".
            val tag = label[format.bitrate] ?: format.height.toString()
            list.add(
                Selector(
                    format.id,
                    tag,
                    format.bitrate,
                    selectedHeight,
                    SelectorType.QUALITY,
                    format.height,
                    format.width
                )
            )
        }
    }
    // sortedBy is stable and ascending, so the automatic entry (height 0) stays ahead of other
    // height-0 entries.
    return list.toList().sortedBy { it.height }.toList()
}

fun ExoPlayer.getQualityList(context: Context): List<Selector<Int>> {
    val activeSelector = trackSelector
    // Only a DefaultTrackSelector gives the mapped tracks and parameters used here; any other
    // selector yields an empty list.
    if (activeSelector !is DefaultTrackSelector) return emptyList()
    return buildQualityList(activeSelector, context, Int.MAX_VALUE, currentManifest)
}

fun DefaultTrackSelector.selectQuality(quality: Int) {
    var override: TrackSelectionOverride? = null
    val mappedTrackInfo = this.currentMappedTrackInfo
    if (mappedTrackInfo != null) {
        val rendererGroups = mappedTrackInfo.getTrackGroups(0)
        if (rendererGroups != null) {
            // Scans every group of renderer 0 for the first format whose bitrate equals quality;
            // the labelled break then exits both loops.
            search@ for (i in 0 until rendererGroups.length) {
                val group = rendererGroups.get(i)
                for (j in 0 until group.length) {
                    val format = group.getFormat(j)
                    val candidate = TrackSelectionOverride(group, listOf(j))
                    if (format.bitrate == quality) {
                        override = candidate
                        break@search
                    }
                }
            }
        }
    }
    val builder = this.parameters.buildUpon()
    // Earlier overrides are cleared so a previous pick does not persist; with no matching bitrate,
    // only the cap is applied.
    builder.clearOverrides()
    if (override != null) {
        builder.addOverride(override)
    }
    builder.setMaxVideoBitrate(quality)
    this.setParameters(builder.build())
}

//endregion

//region speed

fun getSpeedList(mediaTrack: Player?, context: Context): List<Selector<Float>> {
    // A null player yields an empty list.
    val activeSelector = mediaTrack?.playbackParameters ?: return emptyList()
    // Speeds are compared by exact Float equality, so a current speed of 1.1 leaves no entry
    // active.
    return listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f).map {
        Selector(
            null,
            when (it) {
                0.5f -> "0.5x"
                0.75f -> "0.75x"
                1.0f -> "1x"
                1.25f -> "1.25x"
                1.5f -> "1.5x"
                2.0f -> "2x"
                else -> context.getString(R.string.speed, it.toString())
            },
            it,
            activeSelector.speed == it,
            SelectorType.SPEED,
            0,
            0
        )
    }.toList()
}

fun Player.setPlaybackSpeed(speed: Float) {
    // PlaybackParameters(speed) keeps the pitch at its default.
    setPlaybackParameters(PlaybackParameters(speed))
}

//endregion

//endregion
