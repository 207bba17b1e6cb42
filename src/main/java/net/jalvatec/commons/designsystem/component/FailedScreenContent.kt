package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors

// Label shown inside the button of the failed screen.
internal val FailedScreenContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = 2132018021),
        color = ThemeColors.buttonText,
        style = AppTypography.button
    )
}
