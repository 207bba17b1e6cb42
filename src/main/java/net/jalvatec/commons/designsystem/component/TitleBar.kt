/*
 * Draws a full-width title bar with the title aligned to the start and a close icon aligned to the
 * end, and tapping the icon calls onDismiss. Both sit in one Box with 16 scaled-dp side padding
 * and 8 scaled-dp top and bottom padding. Text and Icon come from Material rather than Material3,
 * and all sizes use scaledDp.
 */
package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults

@Composable
fun TitleWithCloseIcon(
    title: String,
    onDismiss: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.scaledDp(),
                vertical = 8.scaledDp(),
            ),
    ) {
        Text(
            modifier = Modifier
                .align(Alignment.CenterStart),
            text = title,
            style = TypographyDefaults.bodyStyle,
            color = ColorPalette.Black,
        )
        // clickable comes after size, so the tap target is exactly the 24 scaled-dp icon, and
        // "CLOSE" is the label that accessibility services read out.
        Icon(
            painter = painterResource(id = R.drawable.ic_close_line),
            contentDescription = "CLOSE",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(24.scaledDp())
                .clickable {
                    onDismiss()
                },
            tint = ColorPalette.Black,
        )
    }
}
