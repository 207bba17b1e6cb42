/*
 * Shows an optional title above an optional subtitle, stacked at the top of a full-width column
 * and centered horizontally. Either line is left out when its string is null or empty. The
 * subtitle's 2-unit top gap goes through DimensionsHelper.scale only when its config reports a
 * positive smallestScreenWidthDp. Otherwise a "PIXEL-PERFECT" warning is logged and plain 2.dp is
 * used.
 */
package net.jalvatec.commons.designsystem.component.text

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors
import dimens.DimensionsHelper

@Composable
fun MasterCaption(
    title: String?,
    subTitle: String?,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = AppTypography.captionTitle,
    subtitleStyle: TextStyle = AppTypography.caption,
    titleColor: Color = ThemeColors.captionTitle,
    subTitleColor: Color = ThemeColors.captionSubtitle,
    titleMaxLines: Int = 1,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This null-or-empty check is what keeps the !! below from throwing.
        if (title.isNullOrEmpty().not()) {
            // With titleMaxLines of 1, an overflowing title ends in an ellipsis. Any other value
            // uses Visible, so no ellipsis marks the cut.
            Text(
                text = title!!,
                color = titleColor,
                style = titleStyle,
                overflow = if (titleMaxLines == 1) TextOverflow.Ellipsis else TextOverflow.Visible,
                maxLines = titleMaxLines,
            )
        }

        if (subTitle.isNullOrEmpty().not()) {
            // Scaled to the screen when pixel-perfect scaling is set up, plain dp otherwise
            var subTitleTopPadding = 2f
            // This runs on each recomposition, so the warning repeats for as long as the helper
            // stays uninitialized.
            if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
                Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
            } else {
                subTitleTopPadding = DimensionsHelper.scale(subTitleTopPadding)
            }
            // The subtitle is always held to one line, whatever titleMaxLines is.
            Text(
                text = subTitle!!,
                modifier = Modifier.padding(top = subTitleTopPadding.dp),
                color = subTitleColor,
                style = subtitleStyle,
                maxLines = 1,
            )
        }
    }
}
