package app.viewstate

import app.result2.UnitValue
import com.jalvatec.kmp.product.presentation.state.SnackbarType
import function.ZeroArgFunction

sealed class ViewEffect {
    /**
     * A null onAction means no action runs; type defaults to FAVORITE.
     */
    data class ShowSnackbar(
        val message: String,
        val actionLabel: String? = null,
        val onAction: ZeroArgFunction<UnitValue>? = null,
        val type: SnackbarType? = SnackbarType.FAVORITE
    ) : ViewEffect()

    /**
     * A data object has a single instance, so equality checks on it hold.
     */
    data object ShowEpisodeBottomSheet: ViewEffect()

    data object ShowLoginBottomSheet: ViewEffect()
}
