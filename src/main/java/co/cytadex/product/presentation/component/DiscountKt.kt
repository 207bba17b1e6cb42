/*
 * Renders a discount-code input bar: a rounded surface box holding an optional submit/delete
 * button, a right-aligned text field and a trailing discount icon. DiscountSection keeps none of
 * the code text itself. The caller owns discountCode, isDiscountSubmitted and isLoading, and
 * receives edits and clicks through callbacks. The only local state is the field's focus flag.
 * DiscountTextField reports that flag upward, and together with isDiscountSubmitted it decides
 * whether the button appears.
 */
@file:JvmName("DiscountKt")

package co.cytadex.product.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.ui.LoadingTextButton as LoadingButton
import net.jalvatec.R
import dimens.DimensionsHelper as ScreenScale
import net.jalvatec.commons.designsystem.theme.AppColors
import net.jalvatec.commons.designsystem.theme.AppTypography

/**
 * A single-line field with white, right-aligned text and a white cursor. Focus changes are passed
 * to the caller as a plain Boolean.
 */
@Composable
internal fun DiscountTextField(
    discountCode: String,
    isFocused: Boolean,
    onCodeChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    modifier: Modifier
) {
    // The focus lambda is remembered with onFocusChange as its key, so the modifier gets the same
    // instance on every recomposition until the caller passes a new callback.
    BasicTextField(
        value = discountCode,
        onValueChange = onCodeChange,
        modifier =
            modifier
                .fillMaxHeight()
                .onFocusChanged(
                    remember(onFocusChange) { { state: FocusState -> onFocusChange(state.isFocused) } }
                ),
        textStyle =
            AppTypography.body.copy(
                color = AppColors.white,
                textAlign = TextAlign.Right,
            ),
        singleLine = true,
        cursorBrush = SolidColor(AppColors.white),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.CenterEnd) {
                // The decoration adds no placeholder or border. It only pins the editable text to
                // the end of the box, matching the right text alignment.
                innerTextField()
            }
        }
    )
}

@Composable
fun DiscountSection(
    discountCode: String,
    isDiscountSubmitted: Boolean,
    onCodeChange: (String) -> Unit,
    onClickSubmit: () -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    // Tracks whether the discount text field currently has focus
    val isSubmitEnabled = remember { mutableStateOf(value = false) }
    // A 48dp-tall bar on the surface color with 4dp rounded corners. Each size is scaled only when
    // the ScreenScale factor is positive.
    Box(
        contentAlignment = Alignment.CenterEnd,
        modifier =
            modifier
                .fillMaxWidth()
                .height(if (ScreenScale.config.factor > 0) ScreenScale.scale(48.dp) else 48.dp)
                .background(
                    AppColors.surface,
                    RoundedCornerShape(if (ScreenScale.config.factor > 0) ScreenScale.scale(4.dp) else 4.dp)
                )
    ) {
        // From left to right: the button when shown, then the field filling the remaining width,
        // then the icon at the end.
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The button shows while the field has focus, or at any time after a code is
            // submitted. That way the delete action stays reachable after focus leaves.
            if (isSubmitEnabled.value || isDiscountSubmitted) {
                // The button is disabled only for a blank code that is not yet submitted. A blank
                // code before submission is disabled, a blank code after submission is enabled,
                // and "AB12" before submission is enabled.
                val isEnabled = !(discountCode.isBlank() && !isDiscountSubmitted)
                LoadingButton(
                    text =
                        when (isDiscountSubmitted) {
                            // Both labels trigger the same onClickSubmit, so the caller has to
                            // tell submit from delete using its own isDiscountSubmitted state.
                            true -> stringResource(R.string.product_discount_delete)
                            false -> stringResource(R.string.product_discount_submit)
                        },
                    onClick = onClickSubmit,
                    loading = isLoading,
                    enabled = isEnabled,
                    textStyle = AppTypography.button,
                    textColor = if (isEnabled) AppColors.primary else AppColors.disabled
                )
            }
            // This lambda is remembered without keys. It writes the remembered focus state, so one
            // instance stays valid for as long as the section is composed.
            DiscountTextField(
                discountCode = discountCode,
                isFocused = isSubmitEnabled.value,
                onCodeChange = onCodeChange,
                onFocusChange = remember { { focused: Boolean -> isSubmitEnabled.value = focused } },
                modifier = Modifier.weight(1f)
            )
            // The icon is decorative, so its null contentDescription leaves it out of
            // accessibility. It is 24dp with 8dp of horizontal padding.
            Icon(
                modifier =
                    Modifier
                        .padding(
                            horizontal = if (ScreenScale.config.factor > 0) ScreenScale.scale(8.dp) else 8.dp
                        )
                        .size(if (ScreenScale.config.factor > 0) ScreenScale.scale(24.dp) else 24.dp),
                painter = painterResource(R.drawable.ic_dicount),
                tint = AppColors.iconTint,
                contentDescription = null
            )
        }
    }
}
