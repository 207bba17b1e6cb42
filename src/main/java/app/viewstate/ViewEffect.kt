package app.viewstate

import kotlin.Unit
import com.jalvatec.kmp.product.presentation.state.SnackbarType
/**
 * Sealed set of one-shot UI effects: a snackbar with an optional action label and callback, or one
 * of two bottom sheets.
 */
sealed class ViewEffect {
    data class ShowSnackbar(
        val message: String,
        val actionLabel: String? = null,
        val onAction: Function0<Unit>? = null,
        val type: SnackbarType? = SnackbarType.FAVORITE
    ) : ViewEffect()

    data object ShowEpisodeBottomSheet: ViewEffect()

    data object ShowLoginBottomSheet: ViewEffect()
}
