/*
 * Shows a centred, full-width error message with a retry button. The title and subtitle sit close
 * together in an inner column. That group and the button sit in an outer column with wider
 * spacing. All text, spacing, typography and colours come from string resources and the current
 * product theme.
 */
package net.jalvatec.features.kid.home.newds

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.brush.ProductThemeHolder
import app.designsystem.button.Button
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize

/**
 * The text parameters default to localized resources, so callers only have to pass onRetryClick
 * unless they want different wording.
 */
@Composable
fun KidsSpaceError(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.kids_space_error_title),
    subtitle: String = stringResource(R.string.kids_space_error_subtitle),
    buttonText: String = stringResource(R.string.kids_space_error_button),
    onRetryClick: () -> Unit,
) {
    // Spacing, typography and colours are read from the current theme when the composable
    // composes, so the layout follows that theme.
    val spacing = ProductThemeHolder.themeLocal.current.spacing
    val typography = ProductThemeHolder.themeLocal.current.typography
    val colors = ProductThemeHolder.themeLocal.current.colors.adaptive

    // The horizontal padding keeps the content away from the edges. spacingSm is the gap between
    // the text group and the button.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.spacing2xl),
        verticalArrangement = Arrangement.spacedBy(spacing.spacingSm),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The inner column uses the smaller spacing2xs gap, so the title and subtitle stay
        // visually grouped.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(spacing.spacing2xs),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title uses the highUltra colour and the subtitle highExtra, both from the
            // adaptive colour group.
            Text(
                text = title,
                color = colors.highUltra,
                textAlign = TextAlign.Center,
                style = typography.paragraphMedium,
            )

            Text(
                text = subtitle,
                color = colors.highExtra,
                textAlign = TextAlign.Center,
                style = typography.paragraphSmall,
            )
        }
        // The button calls onRetryClick directly. This composable keeps no retry state of its own.
        Button(
            text = buttonText,
            onClick = onRetryClick,
            size = ButtonSize.Small,
            emphasis = ButtonEmphasis.Primary,
            appearance = ButtonAppearance.Fill,
        )
    }
}
