/*
 * Lays out a product card: a weighted column on the left with an options button and a label pair,
 * and a progress thumbnail on the right. ProductActionBar owns sizing and wiring, passing its
 * options callback to TitleRow as onClickSetting and its player callback to the thumbnail. The
 * card's height is fixed by imageHeight, 93.sdp by default, and the thumbnail gets only
 * imageWidth, 166.sdp by default.
 */
package co.cytadex.product.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.readmore.showLabelPair
import app.ui.thumbnail.ProgressImage
import app.util.fontscale.sdp
import net.jalvatec.R
import theme.ColorPalette

/**
 * Holds a single full-width row, so SpaceEvenly in the Column puts equal space above and below it,
 * centring the row in the height the caller gives.
 */
@Composable
fun TitleRow(
    title: String,
    subTitle: String,
    onClickLike: () -> Unit,
    onClickDisLike: () -> Unit,
    onClickSetting: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.End,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // sizeIn keeps the dots button at least 20.sdp by 20.sdp as a tap target; a larger
            // icon can still grow the box.
            Box(
                modifier = Modifier
                    .sizeIn(
                        minWidth = 20.sdp,
                        minHeight = 20.sdp,
                    )
                    .clickable(onClick = onClickSetting),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_dots_vertical),
                    contentDescription = stringResource(R.string.dots),
                    tint = ColorPalette.White,
                )
            }

            // weight(1f) comes from the row scope, so the label pair takes all width left after
            // the dots box.
            showLabelPair(
                title,
                subTitle,
                Modifier.weight(1f),
            )
        }
    }
}

/**
 * The two string pairs come from title/subTitle for the labels and hit/lowCass for the thumbnail.
 */
@Composable
fun ProductActionBar(
    title: String,
    onClickPlayer: () -> Unit,
    onClickLike: () -> Unit,
    onClickDisLike: () -> Unit,
    onClickOptions: () -> Unit,
    modifier: Modifier,
    subTitle: String,
    hit: String?,
    lowCass: String?,
    progress: Float? = null,
    imageWidth: Dp = 166.sdp,
    imageHeight: Dp = 93.sdp,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(imageHeight),
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title column whatever the thumbnail leaves, for example the
            // full width minus 166.sdp with defaults; the 8.sdp end padding separates it from the
            // image.
            TitleRow(
                title = title,
                subTitle = subTitle,
                onClickLike = onClickLike,
                onClickDisLike = onClickDisLike,
                onClickSetting = onClickOptions,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(end = 8.sdp),
            )
            // A null hit or lowCass is passed on as an empty string, while progress is passed as
            // it is, null included.
            ProgressImage(
                imageUrl = hit ?: "",
                duration = lowCass ?: "",
                width = imageWidth,
                progress = progress,
                onClick = onClickPlayer,
            )
        }
    }
}
