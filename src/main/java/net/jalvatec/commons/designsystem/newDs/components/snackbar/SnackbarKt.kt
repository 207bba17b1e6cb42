/*
 * Shows Material 3 snackbars styled from the product design tokens. SnackbarHost hands each
 * SnackbarData from a SnackbarHostState to BaseSnackbar. BaseSnackbar builds a SnackbarStyle from
 * LocalDesignTokens and puts SnackbarDismissContent in a swipe-to-dismiss box. A swipe, a
 * three-second timer or the action button ends each snackbar through SnackbarData, which lets the
 * host show the next one. The JvmName annotation sets the Java class name for these top-level
 * functions.
 */
@file:JvmName("SnackbarKt")

package net.jalvatec.commons.designsystem.newDs.components.snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import kotlinx.coroutines.delay
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import app.brush.ProductThemeHolder

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseSnackbar(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier,
    onAction: (() -> Unit)? = null,
    icon: Painter? = null,
    size: ButtonSize = ButtonSize.Small,
    emphasis: ButtonEmphasis = ButtonEmphasis.Info,
    appearance: ButtonAppearance = ButtonAppearance.Ghost,
) {

    val dimens = ProductThemeHolder.LocalDesignTokens.current
    // The style is rebuilt from the current tokens on each recomposition. The border color is left
    // unspecified, so SnackbarDismissContent draws no border.
    val snackBarStyle = SnackbarStyle(
        backgroundColor = dimens.colors.background.inverse,
        contentColor = dimens.colors.content.onInverse,
        iconColor = dimens.colors.content.onInverse,
        shape = RoundedCornerShape(dimens.dimensions.cornerRadius),
        textStyle = dimens.typography.body,
        minHeight = dimens.dimensions.minHeight,
        verticalPadding = dimens.spacing.small,
        horizontalPadding = dimens.spacing.medium,
        iconSize = dimens.dimensions.iconSize,
        iconSpacing = dimens.spacing.small,
        actionSpacing = dimens.spacing.small,
        bottomPadding = dimens.spacing.large,
        borderColor = Color.Unspecified,
        shadow = dimens.effects.shadow.low,
    )
    // Confirming a swiped-away target dismisses the snackbar at once. Returning true lets the box
    // settle in its swiped state.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = {
            if (it != SwipeToDismissBoxValue.Settled) snackbarData.dismiss()
            true
        },
    )
    // The effect is keyed on snackbarData, so each new message restarts the 3000 ms timer and
    // leaving composition cancels it. The snackbar closes after three seconds at the latest,
    // whatever duration its visuals ask for.
    LaunchedEffect(snackbarData) {
        delay(3000)
        snackbarData.dismiss()
    }
    // The box spans the full width with large bottom spacing. The content, whose width is fixed,
    // sits at its bottom center.
    Box(modifier = modifier.fillMaxWidth().padding(bottom = snackBarStyle.bottomPadding)) {
        SwipeToDismissBox(
            state = dismissState,
            backgroundContent = {},
            modifier = Modifier.align(Alignment.BottomCenter),
        ) {
            // onAction is passed as onDismiss, so it runs only when the action button is pressed,
            // not on a swipe or timeout.
            SnackbarDismissContent(
                style = snackBarStyle,
                icon = icon,
                snackbarData = snackbarData,
                onDismiss = onAction,
            )
        }
    }
}

@Composable
fun SnackbarHost(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier,
) {
    // The named hostState and snackbar arguments select Material's SnackbarHost rather than this
    // function. Each message gets BaseSnackbar with its defaults: no icon and no action callback.
    SnackbarHost(
        modifier = modifier,
        hostState = snackbarHostState, snackbar = {
            BaseSnackbar(snackbarData = it)
        },
    )
}
