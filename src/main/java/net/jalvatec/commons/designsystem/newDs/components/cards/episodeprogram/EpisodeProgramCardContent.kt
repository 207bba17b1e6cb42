/*
 * Draws one episode card as layers in a Box: a network image filling the card, a bottom row of
 * tags, and an optional progress bar. Box draws later children over earlier ones, so the row and
 * the bar appear on top of the image. The style supplies the shape, colours and paddings.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import co.cytadex.image.ImageLoader as NetworkImage
import androidx.compose.ui.draw.clip
import net.jalvatec.commons.designsystem.newDs.components.tag.TagEmphasis
import net.jalvatec.commons.designsystem.newDs.components.tag.TagSize
import net.jalvatec.commons.designsystem.newDs.components.tag.TagType
import ui.tag.Tag

@Composable
fun EpisodeProgramCardContent(
    modifier: Modifier,
    style: EpisodeProgramStyle,
    imageUrl: String?,
    progress: Float?,
    showTag: Boolean,
    tagText: String?,
    subtitle: String,
) {
    // Clipping comes first so the background and the image are cut to the style shape. The 0.5dp
    // border uses the same shape, so its outline follows the clipped corners.
    Box(
        modifier = modifier
            .clip(style.shape)
            .background(style.backgroundColor)
            .border(0.5.dp, style.borderColor, style.shape),
        contentAlignment = Alignment.TopStart
    ) {
        // The image fills the whole card. ContentScale.Crop scales it to cover the card, cutting
        // off any overflow instead of leaving gaps.
        NetworkImage(imageUrl, "", Modifier.fillMaxSize(), null, ContentScale.Crop)

        // The two padding calls stack, giving horizontal inset plus a separate bottom inset.
        // Bottom alignment pins the row to the card's lower edge.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = style.contentPaddingHorizontal)
                .padding(bottom = style.contentPaddingBottom),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Tag new episode text
            if (showTag) {
                Tag(
                    text = tagText,
                    size = TagSize.Small,
                    emphasis = TagEmphasis.Accent,
                    type = TagType.Contained,
                )
            }

            // Filler space
            Spacer(modifier = Modifier.weight(1f))

            // Subtitle tag
            if (subtitle.isNotBlank()) {
                // A blank subtitle, whether empty or whitespace only, skips this tag. The weighted
                // spacer still keeps the accent tag at the start.
                Tag(
                    text = subtitle,
                    size = TagSize.Small,
                    emphasis = TagEmphasis.Dim,
                    type = TagType.Contained,
                )
            }
        }

        // Progress bar, always laid out left to right
        if (progress != null) {
            // Only a null progress hides the bar; a value of 0f still shows it. Forcing Ltr means
            // the bar does not mirror under a right-to-left layout.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                ProgressBar(
                    style = style,
                    progress = progress
                )
            }
        }


    }
}
