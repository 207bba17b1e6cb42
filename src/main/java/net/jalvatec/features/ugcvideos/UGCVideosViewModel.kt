/*
 * Loads the user's uploads as a paged flow and publishes them as UGCVideosViewState through a
 * read-only StateFlow, with a separate loading flag for refresh. Construction starts the first
 * load. Each emitted result replaces the list and the status. Item clicks become page URLs handed
 * to a TextSubmitListener.
 */
package net.jalvatec.features.ugcvideos

import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.utils.UrlConfig
import app.myvideos.model.UserUgc
import com.jalvatec.kmp.myvideos.domain.useCase.WatchedPagedFlowProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class UGCVideosViewModel(
    private val getUGCVideosUseCase: WatchedPagedFlowProvider,
) : BaseViewModel2() {

    private val pageSize = 50

    /**
     * Resolved from Koin on first use, so the URL base is only needed once an item is clicked.
     */
    val generalUtils: UrlConfig by inject()

    private val mutableState = MutableStateFlow(UGCVideosViewState())
    val state = mutableState.asStateFlow()

    private val mutableIsLoading = MutableStateFlow(false)
    val isLoading = mutableIsLoading.asStateFlow()

    /** The pull-to-refresh and retry actions set it before fetching; the same flow as [isLoading]. */
    @JvmField
    internal val isRefreshing = mutableIsLoading

    init {
        fetchUGCVideos()
    }

    /** Loads the list (at the start, and from UGCVideosRefreshAction/UGCVideosRetryAction). */
    fun fetchUGCVideos() {
        // Every call launches a new collection in viewModelScope, which ends with the ViewModel.
        viewModelScope.launch {
            mutableState.value = mutableState.value.copy(
                isLoading = true,
                viewStatus = ViewStatus.LOADING
            )
            // Each emission replaces the whole list rather than appending to it, and a failure
            // empties it. mutableIsLoading is only cleared here.
            getUGCVideosUseCase.getWatchedPagedFlow(pageSize = pageSize)
                .collect { result ->
                    result.fold(
                        onSuccess = { newList ->
                            mutableState.value = mutableState.value.copy(
                                isLoading = false,
                                viewStatus = ViewStatus.SUCCESS,
                                userUGCList = newList
                            )
                            mutableIsLoading.value = false
                        },
                        onFailure = {
                            mutableState.value = mutableState.value.copy(
                                isLoading = false,
                                viewStatus = ViewStatus.FAILED,
                                userUGCList = emptyList()
                            )
                            mutableIsLoading.value = false
                        }
                    )
                }
        }
    }

    /** A published upload (the only clickable ones) opens its page on the site. */
    fun onClickItem(userUgc: UserUgc, navigator: TextSubmitListener) {
        // For webUrl W and id 42 the submitted text is W/ugc/42. Items that are not clickable send
        // nothing.
        if (userUgc.isClickable) navigator.onTextSubmitted("${generalUtils.webUrl}/ugc/${userUgc.id}")
    }
}
