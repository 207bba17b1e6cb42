/*
 * Renders two full-screen Compose views styled with the theme tokens read from themeLocal.
 * ShortsPreview paints the primary background and shows ShortsScreenLambda mirrored for
 * right-to-left layout, passing callbacks that do nothing. ErrorOrEmptyContent centers a title, a
 * description and one button. A single isError flag picks all three strings, so the error and
 * empty cases differ only in text, and the button invokes the same onAction in both.
 */
package co.cytadex.shorts.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import app.brush.ProductThemeHolder.themeLocal
import app.designsystem.button.Button
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize

@Composable
fun ShortsPreview() {
    // The tokens come from the nearest provider of themeLocal above this composable, so the
    // background follows whichever theme encloses the preview.
    val tokens = themeLocal.current
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    color = tokens.colors.background.primary,
                    shape = RectangleShape,
                ),
    ) {
        // Everything inside lays out right to left, so Start and End swap sides. The two empty
        // lambdas keep the screen's callbacks from doing anything here.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            ShortsScreenLambda({ }, {})
        }
    }
}

@Composable
fun ErrorOrEmptyContent(isError: Boolean, onAction: () -> Unit) {
    val tokens = themeLocal.current
    val colors = tokens.colors
    val typography = tokens.typography
    val spacing = tokens.spacing
    val dimensions = tokens.dimensions
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    color = colors.background.primary,
                    shape = RectangleShape,
                ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier =
                Modifier
                    .padding(horizontal = spacing.spacingSm)
                    .height(dimensions.contentHeight * 2 - dimensions.contentInset),
            verticalArrangement = Arrangement.spacedBy(spacing.spacingSm),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(spacing.spacing2xs),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(
                        if (isError) R.string.shorts_error_title else R.string.shorts_empty_title,
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.text.highUltra,
                    textAlign = TextAlign.Center,
                    style = typography.headingMedium,
                )
                Text(
                    text = stringResource(
                        if (isError) R.string.shorts_error_description else R.string.shorts_empty_description,
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.text.highUltra,
                    textAlign = TextAlign.Center,
                    style = typography.paragraphXSmall,
                )
            }
            Button(
                text = stringResource(if (isError) R.string.shorts_retry else R.string.shorts_choose_clip),
                size = ButtonSize.Small,
                emphasis = ButtonEmphasis.Primary,
                appearance = ButtonAppearance.Fill,
                onClick = onAction,
            )
        }
    }
}
