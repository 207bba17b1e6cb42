/*
 * Drives a live event screen through three state flows: one for the page and two for its banner
 * ads. getPage loads the page, turns its rows into components and, once a hero section with a
 * channel descriptor is found, requests both banners in parallel. Each banner result is written to
 * its own banner flow and also into the page's component list. getConductorBannerByDate edits the
 * components already held in pageState, so it only has something to change after getPage has
 * succeeded, while sendAdsBannerImpression reports URLs independently of any state.
 */
package net.jalvatec.features.home.liveevent

import state.updateState
import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.product.presentation.fragments.product.ListItemUpdater
import app.editorial.component.ComponentHeroSection
import app.editorial.component.ConductorUiState
import com.jalvatec.kmp.ads.AdIdentifier
import com.jalvatec.kmp.ads.data.model.BannerDTO
import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCase
import com.jalvatec.kmp.editorial.domain.usecase.EditorialRowTransformer
import com.jalvatec.kmp.editorial.domain.usecase.GetConductorByDateUseCase
import com.jalvatec.kmp.editorial.domain.usecase.PageContentUseCase
import com.jalvatec.kmp.network.exception.JalvatecException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tc.BannerAdsViewState
import app.ads.AdsDataModel
import app.editorial.component.ComponentAdsBanner
import app.editorial.component.ComponentConductor
import com.jalvatec.kmp.editorial.data.model.enums.PageType

/**
 * ViewModel of the live event page: loads the page, its two banner ads
 * and the conductor banners of a selected date.
 */
class BaseLiveEventViewModel(
    val pageId: String?,
    private val pageUseCase: PageContentUseCase,
    private val itemsUseCase: EditorialRowTransformer,
    private val conductorBannerUseCase: GetConductorByDateUseCase,
    private val bannerAdUseCase: GetLiveBannerUseCase,
    private val adIdProvider: AdIdentifier,
    private val impressionUseCase: AdEventUseCase,
) : BaseViewModel2() {

    /**
     * Set only after a page with a hero section is shown; together with the state checks in
     * getPage it decides whether a call without forceReload may skip loading.
     */
    private var pageLoaded = false
    /**
     * Holds the running page load so that a new getPage call can cancel it before starting
     * another.
     */
    private var pageJob: Job? = null

    /**
     * The internal mutable flows are written here and by the extension helpers below, while views
     * read the read-only StateFlow declared beside each one.
     */
    internal val pageState = MutableStateFlow(LiveEventState())
    val pageStateFlow = pageState.asStateFlow()

    /**
     * The banner flows carry only each ad's status and data; the same ads are also merged into
     * pageState's component list.
     */
    internal val firstBannerState = MutableStateFlow(BannerAdsViewState())
    val firstBannerStateFlow = firstBannerState.asStateFlow()

    internal val secondBannerState = MutableStateFlow(BannerAdsViewState())
    val secondBannerStateFlow = secondBannerState.asStateFlow()

    fun getPage(forceReload: Boolean = false) {
        // A null or empty pageId skips loading and goes to the run block at the end, which sets
        // FAILED but leaves isLoading and message as they were.
        pageId?.takeIf { it.isNotEmpty() }?.let { id ->
            if (!forceReload && pageLoaded && pageState.value.viewStatus == ViewStatus.SUCCESS && !pageState.value.components.isNullOrEmpty()) return@let
            pageState.value = pageState.value.copy(isLoading = true, viewStatus = ViewStatus.LOADING)
            // Cancelling before relaunching keeps emissions from an older load from overwriting
            // the state of the new one.
            pageJob?.cancel()
            pageJob = viewModelScope.launch {
                // Every emission of the flow is handled, so each one rewrites the page state; the
                // page is requested with PageType.VOD and a null third argument.
                pageUseCase.loadPageContent(id, PageType.VOD, null).collect { result ->
                    if (result.isFailure) {
                        val exception = result.exceptionOrNull()
                        if (exception is JalvatecException) {
                            pageState.value =
                                pageState.value.copy(
                                    isLoading = false,
                                    viewStatus = ViewStatus.FAILED,
                                    message = exception.errorMessage
                                )
                        } else {
                            // Any other failure, including a null exception, is wrapped in a
                            // JalvatecException with code 0 and its message, or an empty string,
                            // so the shown message comes from errorMessage in both branches.
                            pageState.value =
                                pageState.value.copy(
                                    isLoading = false,
                                    viewStatus = ViewStatus.FAILED,
                                    message = JalvatecException(
                                        exception?.message ?: "",
                                        0
                                    ).errorMessage
                                )
                        }
                    } else {
                        val page = result.getOrThrow()
                        // Null rows are passed to the transformer as an empty list.
                        val components = itemsUseCase.transformRows(
                            rows = page.components ?: emptyList(),
                        )
                        // Only the first hero section counts as the active live event; any others
                        // stay in components but are not tracked.
                        val activeLiveEventComponent = components.filterIsInstance<ComponentHeroSection>().firstOrNull()
                        if (activeLiveEventComponent == null) {
                            // Without a hero section the load counts as failed, keeping the
                            // previous message and leaving pageLoaded unchanged, so a later
                            // getPage call loads again.
                            pageState.value = pageState.value.copy(isLoading = false, viewStatus = ViewStatus.FAILED)
                        } else {
                            val channelDescriptor = activeLiveEventComponent.channel?.descriptor
                            pageState.value = pageState.value.copy(
                                isLoading = false,
                                viewStatus = ViewStatus.SUCCESS,
                                components = components,
                                currentHeroSection = activeLiveEventComponent,
                                channelDescriptor = channelDescriptor,
                            )
                            pageLoaded = true
                            // Banners are requested only when the hero section has a channel
                            // descriptor; with none, both banner flows keep their initial state.
                            channelDescriptor?.let {
                                // Launched in viewModelScope rather than under pageJob, so
                                // cancelling pageJob in a later getPage does not cancel these
                                // banner requests.
                                viewModelScope.launch {
                                    // A missing advertising ID is sent as an empty string in the
                                    // adSlot parameter.
                                    val googleAdId = adIdProvider.advertisingId.orEmpty()

                                    // Both requests share service, channel, size and slot and
                                    // differ only in eventId, 1 or 2; starting them with async
                                    // lets them run at the same time.
                                    val firstBannerDeferred = async {
                                        bannerAdUseCase(
                                            service = BannerService.LIVE_EVENT,
                                            channelId = channelDescriptor,
                                            size = BannerSize.BANNER_944_158,
                                            adSlot = googleAdId,
                                            eventId = 1,
                                        )
                                    }
                                    val secondBannerDeferred = async {
                                        bannerAdUseCase(
                                            service = BannerService.LIVE_EVENT,
                                            channelId = channelDescriptor,
                                            size = BannerSize.BANNER_944_158,
                                            adSlot = googleAdId,
                                            eventId = 2,
                                        )
                                    }

                                    // awaitAll returns results in argument order, so index 0 is
                                    // the eventId 1 banner and index 1 is the eventId 2 banner.
                                    val bannerResults = awaitAll(
                                        firstBannerDeferred,
                                        secondBannerDeferred
                                    )
                                    val firstResult = bannerResults[0]
                                    // A success fills the first banner flow and passes the ad to
                                    // ListItemUpdater with 1 and the key live_event_first_banner.
                                    // A failure records the message and drops the ads banner row
                                    // carrying that same key from the components.
                                    firstResult.fold(
                                        onSuccess = { bannerInfo ->
                                            firstBannerState.update {
                                                it.copy(
                                                    viewStatus = ViewStatus.SUCCESS,
                                                    adsInfo = bannerInfo
                                                )
                                            }
                                            updateState(
                                                stateFlow = pageState,
                                                updater = { ListItemUpdater(1, bannerInfo.toAdsDataModel(), "live_event_first_banner")(this) as LiveEventState }
                                            )
                                        },
                                        onFailure = { throwable ->
                                            firstBannerState.update {
                                                it.copy(
                                                    viewStatus = ViewStatus.FAILED,
                                                    message = throwable.message
                                                )
                                            }
                                            updateState(
                                                stateFlow = pageState,
                                                updater = { withoutAdsBanner("live_event_first_banner") }
                                            )
                                        }
                                    )
                                    val secondResult = bannerResults[1]
                                    // Handled the same way as the first banner, with 2 and the key
                                    // live_event_second_banner; the first result is always applied
                                    // to pageState before this one.
                                    secondResult.fold(
                                        onSuccess = { bannerInfo ->
                                            secondBannerState.update {
                                                it.copy(
                                                    viewStatus = ViewStatus.SUCCESS,
                                                    adsInfo = bannerInfo
                                                )
                                            }
                                            updateState(
                                                stateFlow = pageState,
                                                updater = { ListItemUpdater(2, bannerInfo.toAdsDataModel(), "live_event_second_banner")(this) as LiveEventState }
                                            )
                                        },
                                        onFailure = { throwable ->
                                            secondBannerState.update {
                                                it.copy(
                                                    viewStatus = ViewStatus.FAILED,
                                                    message = throwable.message
                                                )
                                            }
                                            updateState(
                                                stateFlow = pageState,
                                                updater = { withoutAdsBanner("live_event_second_banner") }
                                            )
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } ?: kotlin.run { pageState.value = pageState.value.copy(viewStatus = ViewStatus.FAILED) }
    }

    /**
     * A null list sends nothing; the URLs are reported one after another in a single coroutine, in
     * list order.
     */
    fun sendAdsBannerImpression(urls: List<String>?) {
        viewModelScope.launch {
            urls?.filterNotNull()?.forEach {
                impressionUseCase(it)
            }
        }
    }

    fun getConductorBannerByDate(componentId: String, conductorUiState: ConductorUiState) {
        viewModelScope.launch {
            // The conductor is marked LOADING before the snapshot below is taken, so the list
            // handed to the use case already carries the new filter and its loading state.
            updateState(pageState) { selectConductor(componentId, conductorUiState) }
            // Copies the list, or uses an empty one when components is null, so the use case
            // receives its own list rather than the one held in the state.
            val currentComponents = ArrayList(pageState.value.components.orEmpty())
            // On success, the returned list replaces components as a whole.
            conductorBannerUseCase(
                currentItems = currentComponents,
                logicId = componentId,
                filter = conductorUiState
            ).fold(
                onSuccess = { addShowItem ->
                    pageState.value = pageState.value.copy(components = addShowItem)
                },
                onFailure = { exception ->
                    exception as? JalvatecException
                        ?: JalvatecException(exception.message ?: "", 0)
                    pageState.update { state ->
                        state.copy(components = state.components?.map {
                            // On failure only the matching conductor changes: it keeps the newly
                            // selected filter but shows FAILED banners, and all other components
                            // are left as they are.
                            if (it is ComponentConductor && it.componentId == componentId)
                                it.copyWithConductorUiState(conductorUiState.copy(bannersState = ViewStatus.FAILED))
                            else it
                        })
                    }
                },
            )
        }
    }

    /** The banner ad as the page's ads row holds it. */
    private fun BannerDTO.toAdsDataModel() = AdsDataModel(bannerUrl, clickUrls, callToActionUrl, impressionUrls)

    /** Marks the conductor [componentId] as loading the date [conductorUiState] selects. */
    private fun LiveEventState.selectConductor(componentId: String, conductorUiState: ConductorUiState) =
        copy(components = components?.map {
            // A match needs both the ComponentConductor type and an equal componentId; a null
            // components list stays null.
            if (it is ComponentConductor && it.componentId == componentId)
                it.copyWithConductorUiState(conductorUiState.copy(bannersState = ViewStatus.LOADING))
            else it
        })

    /** Drops the ads banner row [componentId] (FloatLiveEventActionHandler's body; that file waits on the float page). */
    private fun LiveEventState.withoutAdsBanner(componentId: String) =
        copy(components = components?.filterNot { it is ComponentAdsBanner && it.componentId == componentId })
}
