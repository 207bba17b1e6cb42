/*
 * Two-mode callback chosen by kind, where target means something different in each mode. In mode 0
 * it reports a list of ad event ids through the fragment's view model. In the other mode it
 * returns a LiveEventState copy that no longer holds one ads banner.
 */
package net.jalvatec.features.home.liveevent

import androidx.lifecycle.viewModelScope
import app.editorial.component.ComponentAdsBanner
import kotlinx.coroutines.launch

class FloatLiveEventActionHandler(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // Here target must be the fragment and p1 a list of strings; either wrong type throws
        // ClassCastException.
        if (kind == 0) {
            val list = p1 as List<*>
            val viewModel = (target as FloatLiveEventFragment).floatLiveEventViewModel
            // A single coroutine sends the ids one after another, in list order.
            viewModel.viewModelScope.launch {
                list.forEach { viewModel.adsUseCase(it as String) }
            }
            return Unit
        }

        // Drops the ads banner whose id matches the target from the page components.
        val selectedem = p1 as LiveEventState
        val filteredComponents =
            selectedem.components?.filterNot {
                it is ComponentAdsBanner && it.componentId == (target as String)
            }
        return selectedem.copy(components = filteredComponents)
    }
}
