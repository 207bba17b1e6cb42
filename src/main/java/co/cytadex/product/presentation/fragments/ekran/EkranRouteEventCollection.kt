/*
 * Hands each event on the view model's event flow to handleEkranEvent, and collectLatest cancels a
 * snackbar still showing when a newer event arrives.
 */
package co.cytadex.product.presentation.fragments.ekran

import androidx.compose.material3.SnackbarHostState
import com.jalvatec.kmp.product.presentation.EkranViewModel
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectEkranEvents(
    viewModel: EkranViewModel,
    snackbarHostState: SnackbarHostState,
) {
    viewModel.eventFlow.collectLatest { event ->
        handleEkranEvent(event, snackbarHostState, viewModel)
    }
}
