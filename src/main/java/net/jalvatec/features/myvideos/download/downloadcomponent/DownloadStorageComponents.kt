/*
 * Draws two parts of the downloads header. The first is a right-packed summary: a title above a
 * size and a count joined by a dot. The second is a low-storage warning: a tappable details link
 * and a label above a progress bar. Both take plain values and keep no state, so the caller
 * chooses the text, the progress and whether the warning appears. Every padding and size repeats
 * the same guarded scaling through DimensionsHelper, which reads its shared config on each
 * composition.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults

/**
 * Puts the title on one line and the quantity, dot and count on a second. With Arrangement.End the
 * second row packs against the right edge, so in left-to-right layout the screen order is
 * quantity, dot, count. Both strings are shown exactly as the caller formatted them.
 */
@Composable
fun showStorageSummary(
    title: String, count: String, quantity: String, modifier: Modifier = Modifier
) {
    // Every size in this file is passed through DimensionsHelper.scale only when config.smallestScreenWidthDp is
    // positive. Otherwise the raw dp value is used, so layout still works before the config is
    // set.
    Column(
        modifier.padding(
            if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(8.dp) else 8.dp,
            if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(8.dp) else 8.dp,
        ),
        horizontalAlignment = Alignment.End,
    ) {
        Text(
            text = title,
            color = ColorPalette.White,
            style = TypographyDefaults.captionStyle,
        )

        Row(
            Modifier.fillMaxWidth().padding(
                top = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(2.dp) else 2.dp
            ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // maxLines = 1 keeps the quantity and the count each on a single line, so the row
            // keeps a fixed height.
            Text(
                text = quantity,
                modifier = Modifier.padding(
                    end = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(4.dp) else 4.dp
                ),
                color = ColorPalette.Silver,
                style = TypographyDefaults.tagStyle,
                maxLines = 1
            )
            // Round separator between the occupied size and the download count
            Box(
                modifier = Modifier
                    .size(if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(1.dp) else 1.dp)
                    .background(ColorPalette.Silver, CircleShape)
            )
            Text(
                text = count,
                modifier = Modifier.padding(
                    start = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(4.dp) else 4.dp
                ),
                color = ColorPalette.Silver,
                style = TypographyDefaults.tagStyle,
                maxLines = 1
            )
        }
    }
}

/**
 * Draws the warning whenever it is called, so the caller decides whether storage is low. progress
 * is the fraction of the bar to fill, expected between 0 and 1: for example, 0.8 fills four fifths
 * of the width, starting from the right. onClickMoreDetails fires only when the details text
 * itself is tapped.
 */
@Composable
fun showLowStorageWarning(
    progress: Float,
    modifier: Modifier = Modifier,
    onClickMoreDetails: () -> Unit
) {
    Column(
        modifier.fillMaxWidth().padding(
            horizontal = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(8.dp) else 8.dp,
            vertical = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(12.dp) else 12.dp,
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.End
    ) {
        // Unlike the bar below, this Row follows the ambient layout direction. The details link
        // comes first and keeps its natural width.
        Row {
            Text(
                text = stringResource(R.string.more_details),
                modifier = Modifier
                    .padding(
                        start = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(4.dp) else 4.dp
                    )
                    .clickable {
                        onClickMoreDetails()
                    },
                color = ColorPalette.Royal,
                textAlign = TextAlign.End,
                maxLines = 1,
                style = TypographyDefaults.captionStyle,
            )

            // This is the only weighted child in the Row, so it takes all the width the link
            // leaves, whatever the weight value. Its start-aligned text sits right next to the
            // link.
            Text(
                text = stringResource(R.string.low_storage),
                modifier = Modifier.weight(.7f),
                color = ColorPalette.Amber,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = TypographyDefaults.captionStyle,
            )
        }

        // The progress bar always fills from the right
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Rtl,
        ) {
            // Inside the Rtl provider, CenterStart places the content against the right edge.
            Box(
                Modifier.padding(
                    top = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(8.dp) else 8.dp
                ),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The 12dp corner radius is more than half the 4dp height, so the clip rounds both
                // ends of the bar into a pill. Progress is handed over as a lambda that returns
                // the current parameter value.
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.fillMaxWidth()
                        .height(if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(4.dp) else 4.dp)
                        .clip(
                            RoundedCornerShape(
                                if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(12.dp) else 12.dp
                            )
                        ),
                    color = ColorPalette.Amber,
                    trackColor = ColorPalette.Blue,
                )
            }
        }

    }
}
