/*
 * Drives the editorial home screen by collecting the home rows from a use case, dropping expired
 * rows, and publishing them in a single state flow. After the first successful load it requests
 * one ad banner and splices it into the rows at index 3. It loads a paged logic section when the
 * filtered rows are empty or when the end of the rows is reached. The flags bannerAdsRequested and
 * logicsRequested make each of these loads happen once, and refresh clears both flags before
 * fetching again.
 */
package com.jalvatec.kmp.editorial.presentation.homemain

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.lifecycle.viewModelScope
import app.ads.AdsDataModel
import app.editorial.component.Component
import app.editorial.component.ComponentAdsBanner
import app.editorial.component.ComponentConductor
import app.editorial.component.ConductorUiState
import app.editorial.component.VodEpisode
import auth.AuthSession
import com.jalvatec.kmp.ads.AdIdentifier
import com.jalvatec.kmp.ads.data.model.BannerSize
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetHomeBannerUseCase
import com.jalvatec.kmp.editorial.domain.usecase.EditorialRowTransformer
import com.jalvatec.kmp.editorial.domain.usecase.GetConductorByDateUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetLogicListFlowUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetLogicListUseCase
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.ui.state.PagingState
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import co.cytadex.base.BaseViewModel

class HomeViewModel(
    private val homeUseCase: GetLogicListUseCase,
    private val filterExpiredUseCase: EditorialRowTransformer,
    val configRepository: AuthSession,
    private val bannerAdsUseCase: GetHomeBannerUseCase,
    private val adsTrackingUseCase: AdEventUseCase,
    private val adsProvider: AdIdentifier,
    private val logicsUseCase: GetLogicListFlowUseCase,
    private val conductorUseCase: GetConductorByDateUseCase,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(HomeViewState())
    val uiStateFlow: StateFlow<HomeViewState> = _uiState.asStateFlow()

    /**
     * Set on the first successful emission so that later emissions from the home flow do not
     * request another banner.
     */
    private var bannerAdsRequested = false

    private val _isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isRefreshingFlow = _isRefreshing.asStateFlow()

    private val _scrollToTopEvent = MutableSharedFlow<Unit>()
    /**
     * A shared flow with no replay, so a scroll event emitted while nothing is collecting is lost
     * rather than delivered later.
     */
    val scrollToTopEventFlow = _scrollToTopEvent

    private val _fabVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val fabVisibleFlow = _fabVisible.asStateFlow()

    /** The Compose home's form of [fabVisibleFlow]: true while the screen is hidden. */
    val hideFab: StateFlow<Boolean> = _fabVisible.map { !it }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    private val _pagingFlow: MutableStateFlow<PagingData<VodEpisode>> = MutableStateFlow(PagingData.empty())
    val pagingDataFlow = _pagingFlow.stateIn(viewModelScope, SharingStarted.Eagerly, PagingData.empty())

    private val _paginationState: MutableStateFlow<PagingState> = MutableStateFlow(PagingState.IDLE)
    val paginationStateFlow = _paginationState.asStateFlow()

    /**
     * Loading starts at construction, so the first state a collector sees is already LOADING or
     * later.
     */
    init {
        fetchHome()
    }

    fun onItemVisible(index: Int) {
        // Only the item at index 4 triggers the impression, and it reads the banner at index 3,
        // where the banner load inserts it.
        if (index == 4) {
            // Only send if we haven't sent it yet
            if (!_uiState.value.isImpressionSent) {
                // The ads banner is inserted at position 3
                val adComponent = _uiState.value.components?.getOrNull(3) as? ComponentAdsBanner
                // This returns early when index 3 is not a banner, for example when there were
                // three or fewer rows and no banner was ever added.
                val impressionTracks = adComponent?.adsData?.impressionTrack?.filterNotNull() ?: return

                impressionTracks.forEach { url ->
                    viewModelScope.launch {
                        _uiState.update { it.copy(isImpressionSent = true) }
                        adsTrackingUseCase(url)
                    }
                }
            }
        }
    }

    private fun fetchHome() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, viewStatus = ViewStatus.LOADING) }
            // Clears the paged items from any earlier logic section before the new rows arrive.
            viewModelScope.launch { _pagingFlow.emit(PagingData.empty()) }
            homeUseCase().distinctUntilChanged().collect {
                // On success the rows are filtered, replace the previous ones, and re-arm the
                // impression flag. If nothing is left, the logic section loads, reading the
                // logicId that this update just stored. On failure the rows are cleared and the
                // exception message is shown.
                it.fold(
                    onSuccess = { data ->
                        val exceptRowsWithExpiredDates = filterExpiredUseCase.transformRows(data.components.orEmpty())
                        _uiState.update { state ->
                            state.copy(
                                isLoading = false,
                                viewStatus = ViewStatus.SUCCESS,
                                components = exceptRowsWithExpiredDates,
                                spaceMenus = data.spaceMenus.orEmpty(),
                                allSpaceMenus = data.allSpaceMenus.orEmpty(),
                                isImpressionSent = false,
                                logicId = data.logicId,
                                logicSectionTitle = data.logicSectionTitle
                            )
                        }
                        if (exceptRowsWithExpiredDates.isEmpty()) getLogics()
                        _isRefreshing.value = false
                        // Load ad banner once after successful data fetch
                        if (!bannerAdsRequested) {
                            // The flag is set before launching, so a second emission that arrives
                            // while the request is still in flight does not start another one.
                            bannerAdsRequested = true
                            viewModelScope.launch {
                                // When no advertising id is available, an empty string is sent
                                // instead.
                                val adId = adsProvider.advertisingId.orEmpty()
                                bannerAdsUseCase(BannerSize.BANNER_944_158, adId)
                                    .onSuccess { response ->
                                        val newComponents = uiStateFlow.value.components.orEmpty().toMutableList().apply {
                                            // This reads the rows current when the response
                                            // arrives. With 6 rows, the banner becomes index 3 and
                                            // the old rows 3 to 5 shift to 4 to 6. With 3 rows, no
                                            // banner is added.
                                            if (size > 3) add(3, ComponentAdsBanner(AdsDataModel(response.bannerUrl, response.clickUrls, response.callToActionUrl, response.impressionUrls), ""))
                                        }
                                        _uiState.update { s -> s.copy(viewStatus = ViewStatus.SUCCESS, components = newComponents) }
                                    }
                                    .onFailure { throwable ->
                                        val exception = if (throwable is JalvatecException) throwable else JalvatecException(throwable.message ?: "", 0)

                                    }
                            }
                        }
                    },
                    onFailure = { throwable ->
                        val exception = throwable.let { th ->
                            if (th is JalvatecException) th
                            else JalvatecException(th.message ?: "", 0)
                        }
                        _uiState.update {
                            // Components is set to an empty list rather than null, so the screen
                            // sees no rows instead of stale ones.
                            it.copy(
                                isLoading = false,
                                viewStatus = ViewStatus.FAILED,
                                message = exception.message,
                                components = emptyList()
                            )
                        }
                        _isRefreshing.value = false
                    }
                )
            }
        }
    }

    /**
     * Runs the expiry filter again on the rows already held. It does nothing while components is
     * null.
     */
    suspend fun filterExpiredComponent() {
        val state = _uiState.value
        state.components?.let { ls ->
            val exceptRowsWithExpiredDates = filterExpiredUseCase.transformRows(ls)
            _uiState.update { exceptionRow ->
                exceptionRow.copy(
                    components = exceptRowsWithExpiredDates
                )
            }
        }
    }

    /**
     * Loads best date of a conductor after a user selects date
     * 1- It finds the conductor by its id in the components list and marks it as loading
     * 2- Then it makes a request to server and loads the best day of selected date
     */
    fun getConductorBannerByDate(componentId: String, conductorUiState: ConductorUiState?) {
        viewModelScope.launch {
            _uiState.update { state ->
                val components = (state.components?.toMutableList() ?: mutableListOf()).apply {
                    // The conductor is matched by both type and componentId. If there is no match,
                    // the list is left unchanged but is still written back.
                    val compIndex = this.indexOfFirst { it is ComponentConductor && it.componentId == componentId }
                    if (compIndex != -1) {
                        val conductorComp = this[compIndex] as ComponentConductor
                        // When the caller passes a null state, the conductor's state is set to
                        // null here instead of being marked LOADING.
                        val newConductorUiState = conductorUiState?.copy(bannersState = ViewStatus.LOADING)
                        this[compIndex] = conductorComp.copyWithConductorUiState(newConductorUiState)
                    }
                }
                state.copy(components = components)
            }
            val componentList = _uiState.value.components.orEmpty().toMutableList()
            // Takes a copy of the list that already holds the loading mark. On success the
            // returned list replaces all rows, including any banner.
            conductorUseCase(ArrayList(componentList), componentId, conductorUiState ?: ConductorUiState())
                .onSuccess { updatedComponents ->
                    _uiState.update { it.copy(components = updatedComponents) }
                }.onFailure { th ->
                    val exception = if (th is JalvatecException) th else JalvatecException(th.message ?: "", 0)
                }
        }
    }

    /**
     * Clearing both flags lets the banner and the logic section load again for the new data.
     */
    fun refresh() {
        _isRefreshing.value = true
        bannerAdsRequested = false
        logicsRequested = false
        fetchHome()
    }

    /**
     * The analytics argument is not used; this behaves exactly like refresh.
     */
    fun retry(analytics: AnalyticsTracker) = refresh()

    /** The end of the rows reached: the home's logic section (its paged items) is loaded once. */
    fun loadNextPage() {
        // This is a no-op once the section was requested, whether the request came from here or
        // from an empty home result.
        if (!logicsRequested) getLogics()
    }

    private var logicsRequested = false
    private var logicsJob: Job? = null

    /**
     * The previous paging job is cancelled, so only one collection writes to _pagingFlow. Without
     * a logicId it returns, but the flag stays set until refresh.
     */
    private fun getLogics() {
        logicsRequested = true
        logicsJob?.cancel()
        logicsJob = viewModelScope.launch {
            val logicId = _uiState.value.logicId ?: return@launch
            // cachedIn keeps the loaded pages for the life of this collection, so collectors that
            // resubscribe do not start paging again.
            logicsUseCase(logicId).cachedIn(this).collect { pagingData ->
                _pagingFlow.value = pagingData
            }
        }
    }

    fun scrollToTop() {
        // Emitting suspends until collectors receive the event, so it runs in its own coroutine
        // rather than blocking the caller.
        viewModelScope.launch { _scrollToTopEvent.emit(Unit) }
    }

    fun sendAdsBannerClick(urls: List<String>?) {
        viewModelScope.launch {
            // A null list sends nothing. The URLs are tracked one after another in the same
            // coroutine.
            urls?.filterNotNull()?.apply {
                forEach { url -> adsTrackingUseCase(url) }
            }
        }
    }

    fun setFabVisibility(isVisible: Boolean) {
        // hideFab is derived from this value, so it flips at the same time.
        viewModelScope.launch { _fabVisible.value = isVisible }
    }

    fun sortComponents() {
        val components = _uiState.value.components?.toMutableList()
        // Booleans sort false before true and sortWith is stable. So [A, Banner, B] becomes [A, B,
        // Banner], with the other rows keeping their order.
        components?.sortWith(compareBy<Component> { it is ComponentAdsBanner })
        _uiState.update { s ->
            s.copy(
                viewStatus = ViewStatus.SUCCESS,
                components = components
            )
        }
    }
    fun setPaginationState(state: PagingState){
        // Only stores the state given by the caller; nothing in this class reads it back.
        _paginationState.value = state
    }
}
