/*
 * Draws an episode card: an image with a thin border and 2% rounded corners, with a one-line title
 * below it, inside a padded column.
 */
package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import co.cytadex.image.ImageLoader as NetworkImage

import theme.ColorPalette.ImageBorder as CardBorderColor
import theme.TypographyDefaults.titleStyle as CardTitleStyle

import net.jalvatec.R

/**
 * A vertical card showing an episode's bordered poster above its single-line title.
 */
@Composable
fun EpisodeVodCard(title: String, src: String) {
    // The two paddings stack, giving 18dp above the card and 6dp on its other sides.
    Column(
        Modifier
            .padding(top = 12.dp)
            .padding(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Aspect ratio 0.66 makes the image about 1.5 times as tall as it is wide, so 100dp wide
        // gives about 152dp tall.
        NetworkImage(
            src,
            stringResource(id = R.string.episode_vod_image_description),
            Modifier
                .border(BorderStroke(1.5.dp, CardBorderColor), RoundedCornerShape(2))
                .aspectRatio(0.66f),
            R.drawable.ic_placeholder_2_3_black,
            ContentScale.Crop,
        )
        // The title fills the column width and is aligned to the end, so in left-to-right layouts
        // it sits at the right edge even though the column aligns children to the start; longer
        // titles are cut to one line.
        Text(
            text = title,
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            style = CardTitleStyle,
            maxLines = 1,
            textAlign = TextAlign.End,
        )
    }
}
