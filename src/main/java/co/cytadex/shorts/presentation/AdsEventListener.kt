package co.cytadex.shorts.presentation

import androidx.compose.foundation.lazy.layout.f1_2
import androidx.lifecycle.y0_2

/**
 * Builds a coroutine block from the view model and each ad event URL, then passes it on. The URL
 * is not checked here.
 */
class AdsEventListener(
    val viewModel: ShortsViewModel,
) : (String) -> Unit {

    override fun invoke(eventUrl: String) {
        val viewModel = this.viewModel
        f1_2.r(y0_2.a(viewModel), null, null, `ShortsViewModel$adsListener$4$1`(viewModel, eventUrl, null), 3)
    }
}
