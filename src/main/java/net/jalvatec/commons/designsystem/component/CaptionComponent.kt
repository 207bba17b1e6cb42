/*
 * Shows a centered title above a smaller subtitle and skips either one when it is null or empty,
 * so two empty strings leave an empty Column. The title's color comes from the theme, while its
 * style and line limit come from the caller. The subtitle's style, color and single line are
 * fixed. The gap between the two lines goes through pX.
 */
package net.jalvatec.commons.designsystem.component

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.theme.TextStyles
import net.jalvatec.commons.designsystem.theme.ThemeColors
import dimens.DimensionsHelper as PixelPerfect

// Scales a design size through Pixel Perfect, falling back to the raw value when it is not set up.
private val Int.pX: Dp
    get() {
        val value = toFloat()
        if (PixelPerfect.config.smallestScreenWidthDp <= 0) {
            Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            return value.dp
        }
        return PixelPerfect.scale(value).dp
    }

@Composable
fun MasterCaption(
    title: String?,
    subTitle: String?,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = TextStyles.body,
    titleMaxLines: Int = 1,
) {
    // The wrapContentSize call comes after the caller's modifier, so the column sizes to its text
    // within the caller's constraints.
    Column(
        modifier = modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (!title.isNullOrEmpty()) {
            // Only a one-line title ends in an ellipsis. With titleMaxLines set to 2, text past
            // the second line uses Visible overflow and no ellipsis marks the cut.
            Text(
                text = title,
                modifier = Modifier,
                color = ThemeColors.captionTitle,
                style = titleStyle,
                overflow = if (titleMaxLines == 1) TextOverflow.Ellipsis else TextOverflow.Visible,
                maxLines = titleMaxLines,
            )
        }
        if (!subTitle.isNullOrEmpty()) {
            // The subtitle is held to one line, and because no overflow is set, the default clips
            // it instead of adding an ellipsis.
            Text(
                text = subTitle,
                modifier = Modifier.padding(top = 2.pX),
                color = ThemeColors.captionSubtitle,
                style = TextStyles.caption,
                maxLines = 1,
            )
        }
    }
}
