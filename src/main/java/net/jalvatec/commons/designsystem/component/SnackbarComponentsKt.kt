/*
 * Renders a Material snackbar that can be swiped away, laid out as an optional action button
 * beside its message. SwipeDismissSnackbar reads the message and action label from SnackbarData
 * and hands them to TextWithOptionalButton. A swipe calls the data's dismiss. Tapping the button
 * only runs the optional action passed in and does not dismiss the snackbar.
 */
@file:JvmName("SnackbarComponentsKt")
package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper
import theme.ColorPalette
import theme.TypographyDefaults

/**
 * When action is null the button is still shown if an action label exists, but tapping it does
 * nothing.
 */
@Composable
fun SwipeDismissSnackbar(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier,
    action: (() -> Unit)? = null
) {
    // A proposed swiped-away value dismisses the snackbar. Every value is accepted, so no swipe
    // direction is filtered out.
    val swipeState = rememberSwipeToDismissBoxState(
        confirmValueChange = {
            if (it != SwipeToDismissBoxValue.Settled) snackbarData.dismiss()
            true
        }
    )

    // The outer box fills the width and sets a bottom padding of 16 dp, or its scaled value,
    // beneath the swipe box, which is aligned to the bottom centre.
    Box(
        // Sizes are scaled when a scale is configured.
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = (if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(16f) else 16f).dp),
        contentAlignment = Alignment.TopStart
    ) {
        // backgroundContent is empty, so nothing is drawn behind the snackbar while it is being
        // dragged.
        SwipeToDismissBox(
            state = swipeState,
            backgroundContent = {
            },
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            TextWithOptionalButton(
                text = snackbarData.visuals.message,
                buttonText = snackbarData.visuals.actionLabel,
                onClick = { action?.invoke() },
            )
        }
    }
}

@Composable
fun TextWithOptionalButton(
    text: String,
    buttonText: String?,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no action label the row holds only the message, which then takes the full width
        // through its weight.
        if (buttonText != null) {
            TextButton(
                onClick = onClick,
                modifier = Modifier.wrapContentSize(),
                // Sizes are scaled when a scale is configured.
                contentPadding = PaddingValues(
                    vertical = (if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(8f) else 8f).dp,
                ),
            ) {
                Text(
                    text = buttonText,
                    color = ColorPalette.Royal,
                    textAlign = TextAlign.Left,
                    style = TypographyDefaults.bodySmallStyle,
                )
            }
        }
        // weight(1f) gives the message all the width left after the button. Right alignment and
        // the end padding keep it off the edge, and text longer than three lines is cut with an
        // ellipsis.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(end = (if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(8f) else 8f).dp),
            color = ColorPalette.Black,
            textAlign = TextAlign.Right,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = TypographyDefaults.bodySmallStyle,
        )
    }
}
