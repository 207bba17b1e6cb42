/*
 * Backs a kids content screen: it loads one content's main info, seasons, episodes, related items
 * and sections, tracks which episode is playing, and reports playback analytics. getValbeNix reads
 * the content id that setPlayingContentId put into _playingState, clears the screen flows, and
 * passes the fetched mixed list to handleSuccessProductInfoState, which splits it by type into
 * separate StateFlows. Paging, season selection and episode switching later rewrite _seasons and
 * _episodes through use cases, and updatePlayingState merges explicit values with the current main
 * info. Errors and empty results go only to _loadingState, whose values are lost when no collector
 * is active.
 */
package com.jalvatec.kmp.productkids.presentation

import com.jalvatec.kmp.AppDispatchers
import com.jalvatec.kmp.DeviceTypeResolver
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.utils.PlayerUiMode
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.player_business.dana.domain.model.PlayerType
import com.jalvatec.kmp.productkids.presentation.state.ValbeNixPlayerState
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.base.BaseViewModel
import app.broker.VODBrokerParam
import app.evdetix.MelneNiaItem
import app.kids.season.ValbeNixAllSections
import app.kids.season.ValbeNixItemEpisode
import app.kids.season.ValbeNixMainInfo
import app.kids.season.ValbeNixMapper
import app.kids.season.ValbeNixRelated
import app.kids.season.ValbeNixSeason
import kidsusecase.GetKidsContentUseCase
import kidsusecase.GetKidsRelatedUseCase
import kidsusecase.GetKidsSerialAllEpisodesUseCase
import kidsusecase.GetKidsSerialBySeasonUseCase
import kidsusecase.ConcatAllKidsCollectionsUseCase
import kidsusecase.UpdatePlayingUseCase
import melnenia.GetMelneNiaByContentIdUseCase
import melnenia.GetMelneNiaRemoteUseCase
import melnenia.IspCostChecker
import app.movie.model.Product
import va.DanaUseCase as PlaybackSourceResolver
import product.TagFetcher
import player.PlayerDataListener as PlayerData
import androidx.lifecycle.viewModelScope
import viewstate.LoadingState
import viewstate.PlayingViewState
import viewstate.ProductInfoViewState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the screen state as flows and changes it only from viewModelScope coroutines, so all loads
 * are cancelled together when the view model is cleared.
 */
class ValbeNixViewModel(
    private val getKidsContentUseCase: GetKidsContentUseCase,
    private val getKidsSerialAllEpisodesUseCase: GetKidsSerialAllEpisodesUseCase,
    private val getKidsSerialBySeasonUseCase: GetKidsSerialBySeasonUseCase,
    private val getKidsRelatedUseCase: GetKidsRelatedUseCase,
    private val updatePlayingUseCase: UpdatePlayingUseCase,
    val tabsUseCase: ConcatAllKidsCollectionsUseCase,
    private val getMelneNiaByContentIdUseCase: GetMelneNiaByContentIdUseCase,
    private val getMelneNiaRemoteUseCase: GetMelneNiaRemoteUseCase,
    private val ispCostChecker: IspCostChecker,
    private val playbackSourceResolver: PlaybackSourceResolver,
    private val tagFetcher: TagFetcher,
    private val brokerRepository: BrokerRepository,
    private val nsmManager: NSMManager
) : BaseViewModel() {

    /**
     * No replay and no buffer: emit waits until the current collectors take the value, and a value
     * emitted while nobody collects is dropped.
     */
    private val _loadingState = MutableSharedFlow<LoadingState>()
    val loadingState: SharedFlow<LoadingState> = _loadingState.asSharedFlow()

    /**
     * Besides what the UI shows, this holds the content id that getValbeNix loads and the product
     * that submitVodAnalytics reports.
     */
    private val _playingState = MutableStateFlow(PlayingViewState())
    val playingState: StateFlow<PlayingViewState> = _playingState.asStateFlow()


    private val _kidsSections = MutableStateFlow<ValbeNixAllSections?>(null)
    val kidsSections: StateFlow<ValbeNixAllSections?> = _kidsSections.asStateFlow()

    /**
     * Null means nothing is loaded yet: getValbeNix sets null, handleSuccessProductInfoState sets
     * the season list, and getEpisodes() replaces it with each paged result.
     */
    private val _seasons = MutableStateFlow<List<ValbeNixSeason>?>(null)

    /**
     * Readers see the empty list only until sharing starts. After that, the null set by
     * getValbeNix passes through, so collectors must handle both.
     */
    val seasons: StateFlow<List<ValbeNixSeason>?> = _seasons
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), listOf())
    /**
     * Lets the paging and update code treat a not-yet-loaded list as empty instead of branching on
     * null.
     */
    private fun seasonsOrEmpty(): List<ValbeNixSeason> = _seasons.value ?: listOf()


    /**
     * Starts as the same list as _seasons after a load. Only getEpisodes(selectedSeasonNumber)
     * replaces single seasons in it, and getValbeNix does not clear it.
     */
    private val _episodes = MutableStateFlow<List<ValbeNixSeason>?>(null)
    val episodes: StateFlow<List<ValbeNixSeason>?> = _episodes.asStateFlow()
    private fun episodesOrEmpty(): List<ValbeNixSeason> = _episodes.value ?: listOf()


    private val _related = MutableStateFlow<ValbeNixRelated?>(null)
    val related: StateFlow<ValbeNixRelated?> = _related.asStateFlow()


    private val _playerState = MutableStateFlow(ValbeNixPlayerState.NORMAL)
    val playerState: StateFlow<ValbeNixPlayerState> = _playerState.asStateFlow()

    val deviceType = DeviceTypeResolver.resolveDeviceType()
    private val _productInfo = MutableStateFlow(ProductInfoViewState())
    private fun currentMainInfo(): ValbeNixMainInfo? = _productInfo.value.valbeNixMainInfo
    /**
     * Reads the product of the playing item from _playingState, which can differ from the product
     * in _productInfo after an episode switch.
     */
    private fun currentProductInfo(): Product? = _playingState.value.product
    private fun currentCollectionIds(): List<String>? = currentMainInfo()?.collectionIds

    /**
     * Paging offset for getEpisodes(). getValbeNix resets it to 0, and each successful page adds
     * pageSize. With a page size of 20 the calls request offsets 0, 20, 40 and so on.
     */
    private var episodeOffset = 0
    /**
     * Written by getMelneNia whenever a loaded product has a player content id. Loads without one
     * keep the previous item.
     */
    var melneNiaItem: MelneNiaItem? = null
    var ispCostJob: kotlinx.coroutines.Job? = null

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends, and a collector that subscribes late
     * still gets the latest cost.
     */
    private val _ispCost = MutableSharedFlow<Any?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val ispCost: SharedFlow<Any?> = _ispCost.asSharedFlow()

    /**
     * Cancels the previous lookup before starting a new one, so a slow earlier call cannot emit
     * after a newer one. isArchive true asks for ARCHIVE, false for VOD.
     */
    fun fetchIspCost(isArchive: Boolean) {
        ispCostJob?.cancel()
        ispCostJob = viewModelScope.launch {
            val type = if (isArchive) PlayerType.ARCHIVE else PlayerType.VOD
            // a failed lookup is emitted as null
            _ispCost.emit(playbackSourceResolver(type).getOrNull())
        }
    }

    /**
     * Takes the mixed result of getKidsContentUseCase and fans it out by element type. Each
     * single-value type uses the first match and ignores duplicates, while every season is kept in
     * order.
     */
    private suspend fun handleSuccessProductInfoState(result: List<Any>?, vs: ViewStatus) {
        // The loading state set by getValbeNix is left in place, and no flow other than
        // _loadingState changes.
        if (result.isNullOrEmpty()) {
            _loadingState.emit(LoadingState(true, message = "No data available"))
            return
        }

        val serialSeasons = result.filterIsInstance<ValbeNixSeason>().toMutableList()

        _kidsSections.value = result.filterIsInstance<ValbeNixAllSections>().firstOrNull()
        _seasons.value = serialSeasons
        // Both flows get the same list object here, so until getEpisodes(selectedSeasonNumber)
        // replaces _episodes they start from identical content.
        _episodes.value = serialSeasons

        val mainInfo = result.filterIsInstance<ValbeNixMainInfo>().firstOrNull()
        _related.value = result.filterIsInstance<ValbeNixRelated>().firstOrNull()

        // A main info with a null contentId is mapped with an empty id. With no main info at all,
        // product stays null, no lookup runs, and the playing product is kept by
        // updatePlayingState.
        val product = mainInfo?.let { ValbeNixMapper.fromMainInfo(it, it.contentId ?: "") }
        // This is awaited, so melneNiaItem is set before the UI sees the new product.
        product?.playerContentId?.let { pcid -> getMelneNia(pcid) }

        _productInfo.update {
            it.copy(valbeNixMainInfo = mainInfo, product = product, isLoading = false, viewStatus = vs)
        }

        // Reads currentMainInfo after the update above, so these values come from the main info
        // just stored. serialSeason 3 gives seasonIndex 2, and a missing serialSeason gives 0.
        // episodeIndex is not passed, so it resets to null. When no main info exists, age becomes
        // the text "null", because toString on a null value returns that string.
        updatePlayingState(
            contentId = currentMainInfo()?.contentId ?: "",
            playerContentId = currentMainInfo()?.playerContentId,
            subtitle = currentMainInfo()?.subtitle,
            title = currentMainInfo()?.title,
            age = currentMainInfo()?.ageClassification.toString(),
            seasonIndex = currentMainInfo()?.serialSeason?.minus(1) ?: 0,
            product = product
        )

        // Launched without waiting, so the fetch finishes after this function returns. The update
        // only changes _related when it already holds a value, because old?.copy gives null
        // otherwise.
        currentMainInfo()?.motherContentId?.let { motherId ->
            viewModelScope.launch {
                getKidsRelatedUseCase.invoke(motherId).onSuccess { relatedModel ->
                    _related.update { old -> old?.copy(relatedItems = relatedModel.relatedItems) }
                }.onFailure { e ->
                    // failures are not reported
                    if (e !is JalvatecException) JalvatecException(e.message ?: "", 0)
                }
            }
        }

        mainInfo?.contentId?.let { getVote(it) }
    }

    /**
     * Tries the local lookup first and goes to the remote one only when the local lookup returns
     * null.
     */
    private suspend fun getMelneNia(pcid: String) {
        melneNiaItem = getMelneNiaByContentIdUseCase(pcid)
            ?: getMelneNiaRemoteUseCase.invoke(pcid)
    }

    /**
     * Loads the next page of episodes across all seasons, using the mother content id of the
     * screen and the playing player content id.
     */
    fun getEpisodes(){
        viewModelScope.launch {
            val playingStateContentId = _playingState.value.playerContentId ?: ""
            val motherCID = currentMainInfo()?.motherContentId ?: ""
            getKidsSerialAllEpisodesUseCase.invoke(
                motherContentId = motherCID,
                contentId = playingStateContentId,
                offset = episodeOffset,
                limit = AppDispatchers.pageSize(),
                serialSeasons = seasonsOrEmpty()
            ).onSuccess { serial ->
                episodeOffset += AppDispatchers.pageSize()
                // the playing position is only taken over while no season has loaded items yet
                if(seasonsOrEmpty().all { it.seasonItems.isEmpty() }){
                    // Uses the seasonIndex of the last season that still has more pages. For
                    // seasons with indices 0, 1, 2 and end flags true, false, false this picks 2.
                    // If every season has ended or none exist, it picks 0.
                    val seasonIndex = seasonsOrEmpty().lastOrNull { !it.isEndOfPagination }?.seasonIndex ?: 0
                    // Looks up that index as a list position in the new page and takes the first
                    // episode marked as playing. The result is null when none is playing.
                    val playingEpisodeIndex = serial.getOrNull(seasonIndex)?.seasonItems?.filterIsInstance<ValbeNixItemEpisode>()?.firstOrNull { it.isPlaying }?.episodeIndex
                    updatePlayingState(
                        seasonIndex = seasonIndex,
                        episodeIndex = playingEpisodeIndex
                    )
                }
                // Assigned after the check above, so the check sees the seasons as they were
                // before this page arrived.
                _seasons.value = serial

            }

        }
    }

    /**
     * Finds the season by seasonNumber in _episodes and does nothing when none matches or
     * _episodes is null. selectedSeasonNumber is passed on as the seasonIndex.
     */
    fun getEpisodes(selectedSeasonNumber: Int) {
        viewModelScope.launch {
            val playingStateContentId = _playingState.value.playerContentId ?: ""
            _episodes.value?.firstOrNull { it.seasonNumber == selectedSeasonNumber }?.let { targetSeason ->
                val motherCID = currentMainInfo()?.motherContentId ?: ""
                getKidsSerialBySeasonUseCase.invoke(
                    motherContentId = motherCID,
                    contentId = playingStateContentId,
                    limit = AppDispatchers.pageSize(),
                            serialSeason = targetSeason,
                    seasonIndex = selectedSeasonNumber
                ).onSuccess { mappedSeason ->

                    _episodes.value = episodesOrEmpty().toMutableList().apply {
                        // The replaced position comes from the returned season's seasonIndex. It
                        // must lie within the list, or set on a MutableList throws
                        // IndexOutOfBoundsException.
                        this[mappedSeason.seasonIndex] = mappedSeason
                    }
                }
            }
        }
    }

    val productInfo: StateFlow<ProductInfoViewState> = _productInfo.asStateFlow()

    /**
     * The resets run at once, before the coroutine starts, so collectors see the cleared, loading
     * state immediately. _episodes and _playingState are not reset.
     */
    fun getValbeNix() {
        val contentId = _playingState.value.contentId

        episodeOffset = 0
        _seasons.value = null
        _productInfo.update { it.copy(valbeNixMainInfo = null, product = null, isLoading = true, viewStatus = ViewStatus.LOADING) }
        _related.value = null
        _kidsSections.value = null

        viewModelScope.launch {
            // A blank id emits LoadingState(true) and makes no request. _productInfo stays in its
            // loading state.
            if (contentId.isNullOrBlank()) {
                _loadingState.emit(LoadingState(true))
                return@launch
            }

            // Any non-JalvatecException failure is wrapped so its message can be read through
            // errorMessage.
            getKidsContentUseCase.invoke(contentId).onSuccess { result ->
                handleSuccessProductInfoState(result, ViewStatus.SUCCESS)
            }.onFailure { error ->
                if (error is com.jalvatec.kmp.network.exception.JalvatecException) {
                    _loadingState.emit(LoadingState(true, message = error.errorMessage))
                } else {
                    val te = com.jalvatec.kmp.network.exception.JalvatecException(error.message ?: "", 0)
                    _loadingState.emit(LoadingState(true, message = te.errorMessage))
                }
            }
        }
    }

    /**
     * Each null text argument falls back to the current main info, and product falls back to the
     * existing product. seasonIndex and episodeIndex are always taken as passed, even when null.
     * For example, calling it with only seasonIndex = 1 sets episodeIndex to null and keeps the
     * old product.
     */
    fun updatePlayingState(
        contentId: String? = null,
        playerContentId: String? = null,
        subtitle: String? = null,
        title: String? = null,
        age: String? = null,
        seasonIndex: Int?,
        episodeIndex: Int? = null,
        product: Product? = null
    ) {
        _playingState.update {
            it.copy(
                contentId = contentId ?: currentMainInfo()?.contentId ?: "",
                playerContentId = playerContentId ?: currentMainInfo()?.playerContentId,
                seasonIndex = seasonIndex,
                episodeIndex = episodeIndex,
                title = title ?: currentMainInfo()?.title,
                subtitle = subtitle ?: currentMainInfo()?.subtitle,
                age = age ?: currentMainInfo()?.ageClassification.toString(),
                product = product ?: it.product
            )
        }
    }

    fun setPlayerState(state: ValbeNixPlayerState) {
        _playerState.value = state
    }

    /**
     * Switches playback to another content id without reloading the screen's main info, sections
     * or related items.
     */
    fun playEpisodeByContentId(contentId: String) {
        viewModelScope.launch {
            getKidsContentUseCase.invoke(contentId).onSuccess { result ->
                val mainInfo = result.filterIsInstance<
                        ValbeNixMainInfo>().firstOrNull()
                if (mainInfo != null) {
                    val product = ValbeNixMapper
                        .fromMainInfo(mainInfo, contentId)
                    product.playerContentId?.let { pcid -> getMelneNia(pcid) }
                    // Converts 1-based numbers to 0-based indices: serialSeason 2 and episode 5
                    // give 1 and 4. A missing value gives 0.
                    val seasonIdx = mainInfo.serialSeason?.minus(1) ?: 0
                    val episodeIdx = mainInfo.episode?.minus(1) ?: 0
                    // The last argument is the previously playing season, or 1 when none is set.
                    // Both lists get the same update so they stay in step.
                    _seasons.value = updatePlayingUseCase.invoke(seasonsOrEmpty(), seasonIdx, episodeIdx, _playingState.value.seasonIndex ?: 1)
                    _episodes.value = updatePlayingUseCase.invoke(episodesOrEmpty(), seasonIdx, episodeIdx, _playingState.value.seasonIndex ?: 1)

                    // age is not passed, so it comes from the screen's main info, not from the
                    // episode just loaded.
                    updatePlayingState(
                        contentId = contentId,
                        playerContentId = product.playerContentId ?: contentId,
                        seasonIndex = seasonIdx,
                        episodeIndex = episodeIdx,
                        title = mainInfo.title,
                        subtitle = mainInfo.subtitle,
                        product = product
                    )
                } else {
                    _loadingState.emit(LoadingState(true, message = "No data available"))
                }
            }.onFailure { error ->

                if (error is com.jalvatec.kmp.network.exception.JalvatecException) {
                    _loadingState.emit(LoadingState(true, message = error.errorMessage))
                } else {
                    val te = com.jalvatec.kmp.network.exception.JalvatecException(error.message ?: "", 0)
                    _loadingState.emit(LoadingState(true, message = te.errorMessage))
                }
            }
        }
    }

    /**
     * Replaces the whole playing state, so every other field returns to the PlayingViewState
     * defaults.
     */
    fun setPlayingContentId(contentId: String){
        _playingState.value = PlayingViewState(
            contentId = contentId,
        )
    }

    /**
     * Saves the local continue-watching entry in the background. Nothing is emitted from here.
     */
    fun setLocalMelneNia(melneNia: MelneNiaItem) {
        viewModelScope.launch {
            ispCostChecker(melneNia)
        }
    }

    /**
     * A product item is compared with the screen's main content id, and an episode item with the
     * playing content id. Selecting the item that is already current does nothing.
     */
    fun changePlayingItem(
        item: ValbeNixItemEpisode
    ) {
        val isProduct = item.isProduct
        val jumpToProduct = isProduct && currentMainInfo()?.contentId != item.contentId
        val jumpToEpisode = !isProduct && _playingState.value.contentId != item.contentId
        if (jumpToProduct) {
            // Must run before getValbeNix, which reads the content id from _playingState.
            setPlayingContentId(item.contentId)
            getValbeNix()
        }
        if (jumpToEpisode) {
            viewModelScope.launch {
                // set playing state for the selected episode
                val seasonIndex = item.seasonIndex
                val episodeIndex = item.episodeIndex
                // A missing season or episode index on the item, or no playing season, emits
                // LoadingState(true) and leaves everything unchanged.
                if (seasonIndex == null || episodeIndex == null || _playingState.value.seasonIndex == null) {
                    _loadingState.emit(LoadingState(true))
                    return@launch
                }

                val currentSeason = _playingState.value.seasonIndex ?: 1
                // The playing marker moves in both lists before the fetch, so it stays moved even
                // if the fetch below fails.
                _seasons.value = updatePlayingUseCase.invoke(seasonsOrEmpty(), seasonIndex, episodeIndex, currentSeason)
                _episodes.value = updatePlayingUseCase.invoke(episodesOrEmpty(), seasonIndex, episodeIndex, currentSeason)

                getKidsContentUseCase.invoke(item.contentId).onSuccess { result ->
                    val mainInfo = result.filterIsInstance<ValbeNixMainInfo>().firstOrNull()
                    val product = mainInfo?.let { ValbeNixMapper.fromMainInfo(it, it.contentId ?: "") }
                    product?.playerContentId?.let { pcid -> getMelneNia(pcid) }
                    // title and subtitle come from the clicked item, not from the fetched main
                    // info.
                    updatePlayingState(
                        contentId =  item.contentId,
                        playerContentId = product?.playerContentId ?: item.contentId,
                        seasonIndex = seasonIndex,
                        episodeIndex = episodeIndex,
                        title = item.title,
                        subtitle = item.subtitle,
                        product = product,
                    )
                }.onFailure { error ->
                    if (error is com.jalvatec.kmp.network.exception.JalvatecException) {
                        _loadingState.emit(LoadingState(true, message = error.errorMessage))
                    } else {
                        val te = com.jalvatec.kmp.network.exception.JalvatecException(error.message ?: "", 0)
                        _loadingState.emit(LoadingState(true, message = te.errorMessage))
                    }
                    // Ends the coroutine, so no vote is requested when the fetch fails.
                    return@launch
                }
                getVote(item.contentId)
            }
        }
    }

    /**
     * The rate is applied only where the content id still matches. A response that arrives after
     * the user has switched content therefore leaves the newer state alone. Failures change
     * nothing.
     */
    private fun getVote(contentId: String){
        viewModelScope.launch {
            tagFetcher.fetch(contentId).onSuccess { response ->
                val voteRate = response.rate
                if (currentMainInfo()?.contentId == contentId) {
                    _productInfo.update { it.copy(valbeNixMainInfo = it.valbeNixMainInfo?.copy(voteRate = voteRate)) }
                }
                _playingState.update {
                    if (it.contentId != contentId) it else it.copy(product = it.product?.copy(voteRate = voteRate))
                }
            }.onFailure { error ->
                // failures are not reported
                if (error !is JalvatecException) JalvatecException(error.message ?: "", 0)
            }
        }
    }

    /**
     * Reads the playing product and the screen's collection ids when the coroutine runs, not when
     * the call is made.
     */
    fun submitVodAnalytics(
        playerDataListener: PlayerData?,
        pageLocationFirstPart: String?,
        pageLocationSecondPart: String?,
        userPath: String?,
        startToPlay: Boolean
    ) {
        viewModelScope.launch {
            val currentProduct = currentProductInfo()
            val collectionIds = currentCollectionIds()

            // quality and speed go through string templates, so a missing listener or value is
            // sent as the text "null". contentType falls back to an empty string.
            val brokerParam = VODBrokerParam(
                age = currentProduct?.ageClassification,
                categoryIds = currentProduct?.format?.mapNotNull { it.contentMetaId },
                contentId = currentProduct?.playerContentId,
                contentTitle = currentProduct?.brokerContentTitle,
                contentType = currentProduct?.readableProductType ?: "",
                countryIds = currentProduct?.countries?.mapNotNull { it.contentMetaId },
                durationMinute = currentProduct?.durationMin,
                episodeNumber = currentProduct?.serialPart,
                genreIds = currentProduct?.genres?.mapNotNull { it.contentMetaId },
                parentId = currentProduct?.motherContentId,
                parentTitle = currentProduct?.brokerParentTitle,
                playerState = PlayerUiMode.NORMAL.value,
                playTimeMillisecond = playerDataListener?.currentPosition,
                quality = "${playerDataListener?.quality}",
                realWatchMillisecond = playerDataListener?.realWatchMillisecond,
                speed = "${playerDataListener?.speed}",
                seasonNumber = currentProduct?.serialSeason,
                startToPlay = startToPlay,
                volume = playerDataListener?.volume,
                maxVolume = playerDataListener?.maxVolume,
                pageLocationFirstPart = pageLocationFirstPart,
                pageLocationSecondPart = pageLocationSecondPart,
                userPath = userPath,
                collectionIds = collectionIds,
            )

            // The built parameters are passed on once per call, and nothing is emitted back to the
            // UI.
            brokerRepository.updateBrokerState(brokerParam)
        }
    }

}
