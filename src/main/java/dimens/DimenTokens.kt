package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Fixed component sizes that do not change with the product theme. */
object DimenTokens {
    val snackbarWidth: Dp = 344.dp

    // The kids slideshow's slide and logo sizes
    val slideHeight: Dp = 180.dp
    val compactLogoWidth: Dp = 120.dp
    val mediumInactiveLogoWidth: Dp = 96.dp
    val mediumInactiveLogoHeight: Dp = 48.dp
    val compactSkeletonWidth: Dp = 120.dp
}
