/*
 * Builds the bottom-sheet footer as a ColumnScope lambda: a full-width padded column holding one
 * large primary button that asks to watch the full episode and calls onClick when tapped.
 */
package co.cytadex.shorts.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.designsystem.button.Button
import app.design.tokens.DesignTokens
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize

/**
 * The caller supplies the theme tokens; the sides and top take spacing.medium while the bottom
 * takes spacing.large, which leaves more room below the button than above it.
 */
fun bottomSheetContent(
    theme: DesignTokens,
    onClick: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    val spacing = theme.spacing
    val medium = spacing.medium
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(start = medium, top = medium, end = medium, bottom = spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The button fills the column width, so it spans the space between the side paddings; its
        // arrow icon trails the localized label.
        Button(
            stringResource(R.string.shorts_watch_full_episode),
            Modifier.fillMaxWidth(1f),
            ButtonSize.Large,
            ButtonEmphasis.Primary,
            ButtonAppearance.Fill,
            trailingIcon = painterResource(R.drawable.ic_arrow_up_left_line),
            onClick = onClick,
        )
    }
}
