/*
 * Holds the sizes, colors, shapes and text styles for an episode program card: thumbnail, progress
 * bar, caption, title row, season and episode label, meta text and pressed overlay. Only the
 * aspect ratio and border width have defaults, so every other value must be passed on
 * construction. The trailing getters store nothing and read the thumbnail fields on each access,
 * so a copy() that changes a thumbnail field changes its alias with it.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle

data class EpisodeProgramStyle(
    val thumbnailVerticalHeight: Dp,
    val thumbnailHorizontalWidth: Dp,
    val thumbnailAspectRatio: Float = 1.7777778f,
    val thumbnailTagHorizontalPadding: Dp,
    val thumbnailTagBottomPadding: Dp,
    val thumbnailBorderColor: Color,
    val thumbnailBorderWidth: Dp = 0.5.dp,
    val thumbnailCornerShape: Shape,
    val thumbnailBackgroundColor: Color,
    val thumbnailProgressHeight: Dp,
    val thumbnailProgressShape: Shape,
    val thumbnailProgressTrackColor: Color,
    val thumbnailProgressColor: Color,
    val captionThumbnailPadding: Dp,
    val captionGapVertical: Dp,
    val captionGapHorizontal: Dp,
    val titleRowPadding: Dp,
    val titleRowGap: Dp,
    val seasonEpisodeTextStyle: TextStyle,
    val seasonEpisodeColor: Color,
    val metaTextStyle: TextStyle,
    val metaColor: Color,
    val breakpointSize: Dp,
    val metaHorizontalPadding: Dp,
    val metaGap: Dp,
    val pressedOverlayColor: Color,
    val pressedOverlayShape: Shape,
) {
    // The thumbnail's values under the names the card content reads them by
    val shape: Shape get() = thumbnailCornerShape
    val backgroundColor: Color get() = thumbnailBackgroundColor
    val borderColor: Color get() = thumbnailBorderColor
    /**
     * Both padding aliases come from the tag paddings, so the content insets and the tag insets
     * cannot be set apart.
     */
    val contentPaddingHorizontal: Dp get() = thumbnailTagHorizontalPadding
    val contentPaddingBottom: Dp get() = thumbnailTagBottomPadding
}
