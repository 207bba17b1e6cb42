package co.cytadex.product.presentation.fragments.ekran

import androidx.compose.material3.SnackbarHostState
import app.viewstate.ViewEvent
import com.jalvatec.kmp.product.presentation.EkranViewModel

internal suspend fun handleEkranEvent(
    event: ViewEvent,
    snackbarHostState: SnackbarHostState,
    viewModel: EkranViewModel,
) {
    // showSnackbar suspends until the snackbar is dismissed; both message events only show text,
    // while Dismissed leaves the screen to its back button (the route's onBack), the one way back it has.
    when (event) {
        is ViewEvent.ShowSnackbar -> snackbarHostState.showSnackbar(event.message)
        is ViewEvent.DiscountApplied -> snackbarHostState.showSnackbar(event.message)
        is ViewEvent.Dismissed -> Unit
    }
}
