/*
 * Links the product view model to lifecycle and UI state. The play button title is refreshed while
 * the screen is resumed, and content is reloaded only for a new id. User-specific data is loaded
 * only for logged-in users, and the episode bottom sheet is closed together with the selected
 * episode.
 */
@file:JvmName("ProductScreenKt")

package co.cytadex.product.presentation.fragments.product

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.jalvatec.kmp.product.presentation.ProductViewModel

import kotlinx.coroutines.delay

internal suspend fun observePlayButtonTitle(lifecycleOwner: LifecycleOwner, viewModel: ProductViewModel) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(
        Lifecycle.State.RESUMED
    ) {
        // The block restarts each time the owner reaches RESUMED and is cancelled when it leaves,
        // including during this 500 ms wait.
        delay(500L)
        viewModel.updatePlayButtonTitle()
    }
}

internal fun syncPendingContent(viewModel: ProductViewModel, contentId: String?) {
    // Reload only when the content id actually changes.
    if (contentId == null || viewModel.pendingContentId == contentId) return
    // The id is stored before loading, so a repeated call with the same id returns early.
    viewModel.pendingContentId = contentId
    viewModel.loadProductContent(contentId)
}

internal fun loadUserData(
    isUserLoggedIn: Boolean,
    viewModel: ProductViewModel,
    contentId: String?
) {
    // Guests get neither favorite status nor a vote, and the vote also needs a non-null content
    // id.
    if (!isUserLoggedIn) return
    viewModel.fetchFavoriteStatus()
    if (contentId != null) {
        viewModel.loadVote(contentId)
    }
}

private fun clearEpisodeSheet(
    isUserLoggedIn: Boolean,
    viewModel: ProductViewModel,
    showEpisodeBottomSheet: MutableState<Boolean>
) {
    if (!isUserLoggedIn) return
    // The selected episode is cleared only if the sheet was showing.
    if (showEpisodeBottomSheet.value) {
        showEpisodeBottomSheet.value = false
        viewModel.selectedEpisodeState.value = null
    }
}

@OptIn(ExperimentalMaterial3Api::class)
suspend fun hideEpisodeBottomSheet(bottomSheetState: SheetState, showEpisodeBottomSheet: MutableState<Boolean>) {
    // hide suspends until the sheet is hidden, so the flag turns false afterwards. If the
    // coroutine is cancelled during hide, the flag stays true.
    bottomSheetState.hide()
    showEpisodeBottomSheet.value = false
}
