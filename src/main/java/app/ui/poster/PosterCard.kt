/*
 * Draws a fixed-height card with a title and subtitle on the left and a poster thumbnail on the
 * right. A tap sends the content id to onClick, and a long press calls onLongPress. Sizes start as
 * raw floats and are scaled with scaleDimension only when displayScaling.factor is positive.
 */
package app.ui.poster

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.readmore.showLabelPair
import app.ui.dimens.displayScaling
import app.ui.dimens.scaleDimension
import app.ui.theme.AppColors

/**
 * combinedClickable needs the experimental foundation opt-in. With a factor of zero or below, the
 * default size stays 166 by 93.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PosterCardContent(
    contentId: String,
    title: String,
    subtitle: String,
    poster: String,
    posterSubtitle: String?,
    progress: Float,
    onLongPress: () -> Unit,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    // Dimensions are only scaled when a display scaling factor is set
    width: Float = if (displayScaling.factor > 0) scaleDimension(166f) else 166f,
    height: Float = if (displayScaling.factor > 0) scaleDimension(93f) else 93f,

){

    // The caller's modifier comes first, then full width, the given height, the background and
    // click handling. The card ignores width, which sizes only the thumbnail.
    Box(modifier = modifier
        .fillMaxWidth()
        .height(height.dp)
        .background(color = AppColors.cardBackground)
        .combinedClickable(onLongClick = { onLongPress() }, onClick = {onClick(contentId)}), contentAlignment = Alignment.TopStart){
        Row(modifier = Modifier.fillMaxSize()){
            // The gap follows the same rule: 8 when no factor is set.
            val endPadding = if (displayScaling.factor > 0) scaleDimension(8f) else 8f
            // weight(1f) gives the labels the width the thumbnail leaves free.
            showLabelPair(
                labelTop = title,
                labelBottom = subtitle,
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = endPadding.dp, bottom = 0.dp)
                    .weight(1f),
                maxLines = 2,
            )
            // A null posterSubtitle becomes an empty string. The thumbnail gets the card's height.
            PosterThumbnail(poster, posterSubtitle ?: "", progress, height, width)
        }
    }

}
