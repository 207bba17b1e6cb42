/*
 * Draws a full-width ad banner: an image loaded from the ad's media URL, with a close label and
 * icon laid over its top-right corner. Tapping the image hands the ad data, which may be null,
 * back through onClickAds. Tapping the close icon calls onClickCloseAds. The banner keeps no state
 * of its own.
 */
@file:JvmName("AdsBannerKt")

package net.jalvatec.features.home.homemain.editorialcomponent

import app.ads.AdsDataModel
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.cytadex.image.ImageLoader
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults

// The modifier parameter is not applied; the banner always uses its own layout.
@Composable
fun AdsBanner(
    adsData: AdsDataModel?,
    onClickCloseAds: () -> Unit,
    onClickAds: (AdsDataModel?) -> Unit,
    modifier: Modifier? = Modifier,
) {

    // A Box stacks its children, so the close row, drawn second, sits on top of the image. The
    // image click lambda is remembered keyed on both onClickAds and adsData, so a new ad or
    // callback builds a fresh lambda instead of one that reports stale data.
    Box(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        // Ad image
        ImageLoader(
            url = adsData?.mediaUrl,
            description = "",
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .aspectRatio(5f)
                .fillMaxWidth()
                .clickable(onClick = remember(onClickAds, adsData) { { onClickAds(adsData) } }),
            contentScale = ContentScale.Fit,
        )

        // Close button & text
        Row(modifier = Modifier.align(Alignment.TopEnd)) {
            // The 16dp start and 6dp top padding offset the label from the corner. The background
            // is applied after the padding, so the padded margin stays transparent and only the
            // text and icon area take the label color.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 6.dp)
                    .background(ColorPalette.LabelBackground),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only the icon below is clickable; this text is just a label. The icon is 24dp
                // with 4dp of inner padding, which leaves a 16dp glyph inside a 24dp tap target.
                Text(
                    stringResource(id = R.string.close_ads),
                    modifier = Modifier.padding(horizontal = 4.dp),
                    style = TypographyDefaults.captionStyle
                )
                // Close icon
                Icon(
                    painter = painterResource(R.drawable.close),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(onClick = remember(onClickCloseAds) { { onClickCloseAds() } })
                        .size(24.dp)
                        .padding(4.dp),
                )
            }
        }
    }
}
