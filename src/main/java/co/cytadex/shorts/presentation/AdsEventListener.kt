/*
 * Forwards each ad event URL to the view model by launching its suspending sendAdEvent in the view
 * model's coroutine scope.
 */
package co.cytadex.shorts.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AdsEventListener(
    val viewModel: ShortsViewModel,
) : (String) -> Unit {

    override fun invoke(eventUrl: String) {
        val viewModel = this.viewModel
        viewModel.viewModelScope.launch { viewModel.sendAdEvent(eventUrl) }
    }
}
