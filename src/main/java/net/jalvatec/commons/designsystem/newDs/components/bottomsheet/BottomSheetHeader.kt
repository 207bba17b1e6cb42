/*
 * Lays out a bottom sheet header as a padded, full-width column with an optional icon button on
 * top and an optional title row below it. Padding, the gap between the two children, colors and
 * the text style all come from the passed BottomSheetStyle, so the layout holds no sizes of its
 * own.
 */
package net.jalvatec.commons.designsystem.newDs.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.designsystem.button.IconButton as NewDsIconButton

import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.IconButtonEmphasis

/**
 * Either child can be missing: with no button and a null or empty title, only the empty padded
 * column is drawn.
 */
@Composable
internal fun Header(
    title: String?,
    isDismissDragHandleDisplayed: Boolean,
    onDismissDragHandleClick: (() -> Unit)?,
    onActionClick: () -> Unit,
    style: BottomSheetStyle,
    modifier: Modifier = Modifier,
    tint: Color?,
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(
                    horizontal = style.headerPaddingHorizontal,
                    vertical = style.headerPaddingVertical,
                ),
        verticalArrangement = Arrangement.spacedBy(style.headerContentGap),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both checks are needed, since the flag alone could pass a null callback, and the null
        // check smart-casts onDismissDragHandleClick so it can serve as onClick.
        if (isDismissDragHandleDisplayed && onDismissDragHandleClick != null) {
            // The tint, which may be null, is passed to colorInitiate unchanged.
            NewDsIconButton(
                icon = painterResource(R.drawable.ic_x_close),
                size = ButtonSize.Small,
                emphasis = IconButtonEmphasis.Secondary,
                appearance = ButtonAppearance.Ghost,
                onClick = onDismissDragHandleClick,
                colorInitiate =  tint,
            )
        }
        // isNullOrEmpty also smart-casts title to String for Text; for example, title = "" draws
        // no row, so no gap is reserved below the button.
        if (!title.isNullOrEmpty()) {
            // weight(1f) gives the row whatever column height is left after the button and the
            // gap.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(style.titleSubtitleGap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (!title.isNullOrEmpty()) {
                    // fillMaxWidth with TextAlign.End puts the title at the row's end edge instead
                    // of centering it under the button.
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        color = style.titleColor,
                        textAlign = TextAlign.End,
                        style = style.titleTextStyle,
                    )
                }
            }
        }
    }
}
