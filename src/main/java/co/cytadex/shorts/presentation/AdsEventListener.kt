package co.cytadex.shorts.presentation

import androidx.compose.foundation.lazy.layout.f1_2
import androidx.lifecycle.viewModelScope

/**
 * Builds a coroutine block from the view model and each ad event URL, then passes it on. The URL
 * is not checked here.
 */
class AdsEventListener(
    val viewModel: ShortsViewModel,
) : (String) -> Unit {

    override fun invoke(eventUrl: String) {
        val viewModel = this.viewModel
        f1_2.r(viewModel.viewModelScope, null, null, `ShortsViewModel$adsListener$4$1`(viewModel, eventUrl, null), 3)
    }
}
