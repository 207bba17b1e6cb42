/*
 * Draws a white 14dp back-arrow icon whose accessibility label comes from the back string
 * resource. As a RowScope extension it can only be called inside a Row.
 */
package co.cytadex.product.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.jalvatec.R
import dimens.DimensionsHelper as ScreenScale
import net.jalvatec.commons.designsystem.theme.AppColors

@Composable
internal fun RowScope.BackButtonRow() {
    // The size is scaled through ScreenScale only when its config factor is positive. A zero or
    // negative factor leaves the plain 14.dp.
    Icon(
        painter = painterResource(R.drawable.ic_arrow_right_white),
        contentDescription = stringResource(R.string.back),
        tint = AppColors.white,
        modifier =
            Modifier.size(
                if (ScreenScale.config.factor > 0) ScreenScale.scale(14.dp) else 14.dp
            ),
    )
}
