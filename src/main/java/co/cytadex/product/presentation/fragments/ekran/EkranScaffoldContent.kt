/*
 * Places the ticket detail screen in a full-size column inset by the scaffold's padding. It reads
 * the view state through the MutableState, so a change to it recomposes the screen.
 */
package co.cytadex.product.presentation.fragments.ekran

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.viewstate.TicketDetailViewState

@Composable
internal fun EkranScaffoldContent(
    paddingValues: PaddingValues,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
    isExpiring: Boolean,
    uiState: MutableState<TicketDetailViewState>,
) {
    Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        // Back and retry clicks go straight to the caller's lambdas, and isExpiring is passed on
        // as isExpireSoon.
        TicketDetailScreen(
            viewState = uiState.value,
            onClickBack = onBackClick,
            onClickRetry = onRetryClick,
            isExpireSoon = isExpiring
        )
    }
}
