package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Fixed component sizes that do not change with the product theme. */
object DimenTokens {
    val snackbarWidth: Dp = 344.dp
}
