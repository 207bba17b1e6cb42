package net.jalvatec.featuers.kid.download

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The kids downloads screen's view model (KidsDownloadFragment reads its state; commons/di viewModelModules binds it).
 */
class KidDownloadViewModel : ViewModel() {
    private val mutableState = MutableStateFlow(KidsDownloadViewState())
    val state = mutableState.asStateFlow()

    fun clearMessage() = mutableState.update(ClearMessageUpdate)
}
