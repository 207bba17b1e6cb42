/*
 * Lays out the month header as one full-width row: a previous button, a nested row holding two
 * clickable titles, and a next button. The composable keeps no state. Every click goes to a
 * callback supplied by the caller, and each button's enabled flag only picks its ButtonState. From
 * the design tokens it reads only the gap between the two titles.
 */
package net.jalvatec.commons.designsystem.newDs.components.datepicker

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.designsystem.button.IconButton
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonState
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.IconButtonEmphasis
import app.design.tokens.DesignTokens
import net.jalvatec.R

/**
 * Header row with previous/next month buttons around the clickable month and year titles.
 */
class MonthNavigator(
    private val previousEnabled: Boolean,
    private val onPreviousClick: () -> Unit,
    private val state: DesignTokens,
    private val nextEnabled: Boolean,
    private val onNextClick: () -> Unit,
    private val monthNumber: Int,
    private val onHeaderClick: () -> Unit,
    private val monthTitle: String,
    private val onTitleClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Filling the width lets the even spacing push the two buttons toward the edges, with the
        // titles between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Same order as the row: previous button, then the titles, then the next button, with
            // the arrangement from b_2.f (SpaceEvenly).
            IconButton(
                icon = painterResource(
                    R.drawable.ic_chevron_left_line
                ),
                contentDescription = stringResource(
                    R.string.program_calendar_previous_month
                ),
                size = ButtonSize.Small,
                emphasis = IconButtonEmphasis.Secondary,
                appearance = ButtonAppearance.Ghost,
                state = if (previousEnabled) {
                    // previousEnabled = true gives Rest and false gives Disable; onPreviousClick
                    // is still passed in both cases.
                    ButtonState.Rest
                } else {
                    ButtonState.Disable
                },
                onClick = onPreviousClick,
            )
            // The inner row keeps the two titles together as one child of the outer row, so the
            // even spacing treats them as a single block, separated by spacingXs. Top alignment
            // lines up their tops if the titles differ in height.
            Row(
                horizontalArrangement = Arrangement.spacedBy(state.spacing.spacingXs),
                verticalAlignment = Alignment.Top,
            ) {
                // The month number is shown as plain toString output, so 7 becomes "7" with no
                // padding. A click on it calls onHeaderClick, separate from the handler of the
                // second title.
                CalendarTitle(
                    text = monthNumber.toString(),
                    onClick = onHeaderClick,
                )
                // The text is used exactly as given, and a click calls onTitleClick.
                CalendarTitle(
                    text = monthTitle,
                    onClick = onTitleClick,
                )
            }
            // The next button has the same size, emphasis and appearance as the previous one. It
            // differs only in the right chevron, the next-month description, nextEnabled and
            // onNextClick.
            IconButton(
                icon = painterResource(
                    R.drawable.ic_chevron_right_line
                ),
                contentDescription = stringResource(
                    R.string.program_calendar_next_month
                ),
                size = ButtonSize.Small,
                emphasis = IconButtonEmphasis.Secondary,
                appearance = ButtonAppearance.Ghost,
                state = if (nextEnabled) {
                    ButtonState.Rest
                } else {
                    ButtonState.Disable
                },
                onClick = onNextClick,
            )
        }
    }
}
