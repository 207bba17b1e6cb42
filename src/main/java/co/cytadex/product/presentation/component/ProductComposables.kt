/*
 * Turns one-shot events from a ProductViewModel into Compose UI. HandleUiEvents collects the event
 * flow and either shows a snackbar on a shared SnackbarHostState or calls the sheet callbacks.
 * FavoritesSnackbar draws that same host state, with its action chosen by the current
 * SnackbarType. EpisodeActionsSheet shows a modal sheet for a SerialProduct. The snackbar type is
 * hoisted: HandleUiEvents reports it through onSnackbarTypeChange, and the caller passes it back
 * into FavoritesSnackbar, so both must share one SnackbarHostState and one piece of type state.
 */
@file:JvmName("ProductComposables")

package co.cytadex.product.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.jalvatec.kmp.product.presentation.ProductViewModel
import com.jalvatec.kmp.product.presentation.state.SnackbarType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.movie.model.SerialProduct
import net.jalvatec.commons.designsystem.component.BaseModalBottomSheet
import app.viewstate.ViewEffect

/**
 * Collection restarts only when the eventsFlow instance changes, and a snackbar still running is
 * cancelled when this leaves composition.
 */
@Composable
fun HandleUiEvents(
    viewModel: ProductViewModel,
    snackbarHostState: SnackbarHostState,
    onSnackbarTypeChange: (SnackbarType?) -> Unit,
    onShowLoginBottomSheet: () -> Unit,
    onShowEpisodeBottomSheet: () -> Unit
) {
    // Holds the coroutine for the snackbar now on screen so that a newer ShowSnackbar can cancel
    // it; it is remembered so it survives recomposition.
    val snackbarJob = remember { mutableStateOf<Job?>(null) }
    LaunchedEffect(viewModel.eventsFlow) {
        viewModel.eventsFlow.collect { event ->
            when (event) {
                is ViewEffect.ShowSnackbar -> {
                    // Cancelling the earlier job makes its suspended showSnackbar throw, so that
                    // job's Dismissed branch never clears the type the new event is about to set.
                    snackbarJob.value?.cancel()
                    onSnackbarTypeChange(event.type)
                    snackbarJob.value = launch {
                        // showSnackbar waits for any snackbar already showing, so the old one is
                        // dismissed first to show the new message at once.
                        snackbarHostState.currentSnackbarData?.dismiss()
                        when (
                            snackbarHostState.showSnackbar(
                                message = event.message,
                                actionLabel = event.actionLabel
                            )
                        ) {
                            // After the action the type is kept, and it is reset to null only when
                            // the snackbar is dismissed without its action.
                            SnackbarResult.ActionPerformed -> Unit
                            SnackbarResult.Dismissed -> onSnackbarTypeChange(null)
                        }
                    }
                }

                is ViewEffect.ShowLoginBottomSheet -> onShowLoginBottomSheet()
                ViewEffect.ShowEpisodeBottomSheet -> onShowEpisodeBottomSheet()
            }
        }
    }
    // Keyed on Unit, so it is set up once, and on leaving composition it cancels the last snackbar
    // job.
    DisposableEffect(Unit) {
        onDispose { snackbarJob.value?.cancel() }
    }
}

@Composable
fun FavoritesSnackbar(
    snackbarHostState: SnackbarHostState,
    type: SnackbarType?,
    onClickFavoritesPage: () -> Unit
) {
    // The action only leads somewhere for the favorite snackbar.
    val onSnackbarAction = remember(type) {
        {
            // The lambda is rebuilt only when type changes, so the onClickFavoritesPage captured
            // at that moment is the one called.
            when (type) {
                SnackbarType.FAVORITE -> onClickFavoritesPage()
                else -> Unit
            }
        }
    }
    SnackbarHost(
        modifier = Modifier.fillMaxWidth(),
        hostState = snackbarHostState,
        snackbar = { snackbarData ->
            Snackbar(
                action = {
                    TextButton(onClick = onSnackbarAction) {
                        // With no action label, the button is still drawn, showing empty text.
                        Text(text = snackbarData.visuals.actionLabel.orEmpty())
                    }
                }
            ) {
                Text(text = snackbarData.visuals.message)
            }
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EpisodeActionsSheet(
    bottomSheetState: SheetState,
    onDismissRequest: () -> Unit,
    model: SerialProduct?,
    onClickEpisodeBookmark: () -> Unit,
    onClickFavoritePage: () -> Unit,
    onClickEpisodeShare: (String) -> Unit
) {
    // A null model runs the return inside the argument list, which leaves before
    // BaseModalBottomSheet is called, so nothing is drawn. Otherwise the sheet always shows, and
    // share receives the contentId of the item passed to onLinkClick.
    BaseModalBottomSheet(
        isVisible = true,
        onDismissRequest = onDismissRequest,
        sheetState = bottomSheetState,
        content = bottomSheetContent(
            model = model ?: return,
            onPrimaryAction = onClickEpisodeBookmark,
            onSecondaryAction = onClickFavoritePage,
            onLinkClick = { onClickEpisodeShare(it.contentId) },
            onDismiss = onDismissRequest
        )
    )
}
