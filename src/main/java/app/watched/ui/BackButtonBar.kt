/*
 * Builds a back-navigation header: a Column holding a full-width, 56 dp tall Row whose only child
 * is a clickable row that renders BackButtonContent, followed by a ThemedDivider underneath; all
 * colours are passed straight through from the caller or the defaults.
 */
package app.watched.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.components.RippleClickableRow
import net.jalvatec.commons.designsystem.component.ThemedDivider
import theme.ColorPalette

/** Top bar with a clickable back row and a divider below it. */
@Composable
internal fun BackButtonBar(
    modifier: Modifier,
    text: String?,
    textColor: Color = ColorPalette.PrimaryText,
    iconTint: Color? = null,
    dividerColor: Color = ColorPalette.divider,
    onClickBack: () -> Unit,
) {
    Column(modifier = modifier) {
        // Arrangement.End pushes the clickable back content to the trailing edge, and it is
        // centred vertically within the fixed 56 dp height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // onClickBack is attached to RippleClickableRow, so a single click target wraps both
            // the text and the icon.
            RippleClickableRow(onClick = onClickBack) {
                BackButtonContent(
                    text = text,
                    textColor = textColor,
                    iconTint = iconTint,
                )
            }
        }

        // Because this comes after the Row in the Column, the divider is drawn below the bar in
        // dividerColor.
        ThemedDivider(color = dividerColor)
    }
}
