/*
 * Drives the live TV screen through three state flows: banner ads, the grouped channel list, and
 * the episode list for the selected channel. Construction starts the channel load and a separate
 * banner fetch. Each result from a backend flow is routed through a base CallBack into the
 * matching state. A successful channel load picks the selected channel and then calls
 * loadEpisodes. The first episode load fetches by date, by tag and EPG in parallel. Later loads
 * fetch only by date and EPG and reuse the stored tag list. Selecting a channel rewrites the
 * selection flags in the channel map and then reloads episodes.
 */
package co.cytadex.television.presentation.fragments.live

import ads.AdsBannerImpressionTracker
import ads.BannerRepository
import androidx.lifecycle.viewModelScope
import channel.Channel
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import epg.EpisodeExpander
import epg.EpisodesByDateRepository
import episodes.EpisodeQuery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.EpisodeItem
import net.jalvatec.R
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.data.sharemodel.ads.AdsResponse
import net.jalvatec.domain.ads.util.BannerType
import net.jalvatec.domain.channel.usecase.ChannelUseCase
import net.jalvatec.domain.epg.usecase.EpgUseCase
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import repository.EpisodesRepository
import resource.Resource
import state.updateState
import uistate.BannerAdsState
import uistate.ChannelUiState
import uistate.EpgUiState

/**
 * selectedDescriptor is a var because loadChannels overwrites it, so reload retries the most
 * recently requested descriptor.
 */
class LiveViewModel(
    private var selectedDescriptor: String,
    private val channelUseCase: ChannelUseCase,
    private val episodesRepository: EpisodesRepository,
    private val episodesByDateRepository: EpisodesByDateRepository,
    private val epgUseCase: EpgUseCase,
    private val episodeExpander: EpisodeExpander,
    private val bannerAdsUseCase: BannerRepository,
    private val adsImpressionUseCase: AdsBannerImpressionTracker
) : NewBaseViewModel() {
    private val _bannerState = MutableStateFlow(BannerAdsState())
    val bannerState: StateFlow<BannerAdsState> = _bannerState.asStateFlow()

    private val _channelState = MutableStateFlow(ChannelUiState())
    val channelState: StateFlow<ChannelUiState> = _channelState.asStateFlow()

    private val _episodesState = MutableStateFlow(EpgUiState())
    val episodesState: StateFlow<EpgUiState> = _episodesState.asStateFlow()

    var isFirstLoad = true

    /**
     * Key of the group holding every channel. Its list is indexed by Channel.index, while the
     * per-group lists are indexed by Channel.position.
     */
    private val allChannelsKey = "همه شبکه ها"

    init {
        loadChannels(selectedDescriptor)
        // The banner fetch runs on the Default dispatcher resolved from Koin, concurrently with
        // the channel load started above.
        viewModelScope.launch {
            viewModelScope.launch(
                KoinJavaComponent.get<CoroutineDispatcher>(
                    CoroutineDispatcher::class.java,
                    named(TWDispatchers.Default)
                )
            ) {
                val callBack = NewBaseViewModel.CallBack<AdsResponse>()
                // A null payload is ignored, leaving the banner state as it was.
                callBack.onSuccess = { ads, viewStatus ->
                    ads?.let {
                        _bannerState.updateState { copy(viewStatus = viewStatus, adsInfo = ads) }
                    }
                }
                callBack.onFailed = { message, viewStatus ->
                    _bannerState.updateState { copy(viewStatus = viewStatus, message = message) }
                }
                callBack.doBefore()
                callBack.onLoading(true, ViewStatus.LOADING)

                // Each emitted result is handed to the matching callback
                bannerAdsUseCase.getBanners(type = BannerType.LIVE)
                    .onCompletion { callBack.doAfter() }
                    .collect { result ->
                        if (result is Resource.Success) {
                            callBack.onLoading(false, ViewStatus.LOADING)
                            callBack.onSuccess(result.data, ViewStatus.SUCCESS)
                        } else if (result is Resource.Failed) {
                            callBack.onLoading(false, ViewStatus.LOADING)
                            callBack.onFailedWithCode(result.code, result.message, ViewStatus.FAILED)
                            callBack.onFailed(result.message, ViewStatus.FAILED)
                        }
                    }
            }
        }
    }

    fun loadChannels(descriptor: String) {
        viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(
                CoroutineDispatcher::class.java,
                named(TWDispatchers.Default)
            )
        ) {
            // The payload is an ordered map from group name to that group's channels.
            val callBack = NewBaseViewModel.CallBack<LinkedHashMap<String, List<Channel>>>()
            callBack.onLoading = { isLoading, viewStatus ->
                _channelState.updateState { copy(isLoading = isLoading, viewStatus = viewStatus) }
            }
            callBack.onSuccess = { data, viewStatus ->
                _channelState.update {
                    // A null payload still reports SUCCESS, with an empty map and no groups.
                    val allChannels = data ?: LinkedHashMap()
                    // Only the all-channels group is searched, and the first channel flagged
                    // isSelected wins. If there is none, selectedChannel becomes null and
                    // loadEpisodes returns at once.
                    val selected = data?.get(allChannelsKey)?.firstOrNull { it.isSelected == true }
                    it.copy(
                        viewStatus = viewStatus,
                        channels = allChannels,
                        groups = data?.keys?.toList()?.toMutableList() ?: emptyList(),
                        selectedChannel = selected
                    )
                }
                loadEpisodes()
            }
            callBack.onFailed = { message, viewStatus ->
                _channelState.updateState {
                    copy(viewStatus = viewStatus, message = message)
                }
            }
            callBack.doBefore()
            callBack.onLoading(true, ViewStatus.LOADING)

            // The descriptor is stored before collecting, so reload retries it even if this load
            // fails.
            selectedDescriptor = descriptor
            // Each emitted result is handed to the matching callback
            channelUseCase.invoke(descriptor)
                .onCompletion { callBack.doAfter() }
                .collect { result ->
                    if (result is Resource.Success) {
                        callBack.onLoading(false, ViewStatus.LOADING)
                        callBack.onSuccess(result.data, ViewStatus.SUCCESS)
                    } else if (result is Resource.Failed) {
                        callBack.onLoading(false, ViewStatus.LOADING)
                        callBack.onFailedWithCode(result.code, result.message, ViewStatus.FAILED)
                        callBack.onFailed(result.message, ViewStatus.FAILED)
                    }
                }
        }
    }

    /**
     * Reads the current state on every access, so it reflects the latest update rather than a
     * cached value.
     */
    val selectedChannel: Channel?
        get() = _channelState.value.selectedChannel

    fun loadEpisodes() {
        selectedChannel ?: return
        // An empty episode list means there has been no successful load yet, or the last load
        // failed (failures clear the list). In that case the tag list is fetched too. Otherwise
        // the epgs already in state are reused.
        if (_episodesState.value.episodes.isEmpty()) {
            val params = EpisodeQuery()
            viewModelScope.launch(Dispatchers.Default) {
                getByDateAndByTagAndEPG(params)
            }
        } else {
            val params = EpisodeQuery()
            viewModelScope.launch(Dispatchers.Default) {
                getByDateAndEPG(params)
            }
        }

    }

    /**
     * With no channels, because the first load failed or came back empty, the whole chain
     * restarts. Otherwise only the episodes for the current channel are refreshed.
     */
    fun reload() {
        if (_channelState.value.channels.isEmpty())
            loadChannels(selectedDescriptor)
        else
            loadEpisodes()
    }

    fun selectChannel(selectedChannel: Channel) {
        viewModelScope.launch(Dispatchers.Default) {
            // Reselecting the current channel does nothing, so its episodes are not fetched again.
            if (selectedChannel.id == this@LiveViewModel.selectedChannel?.id) return@launch

            // A new map is built so the state flow sees a changed value. The lists inside it are
            // replaced with copies, not mutated.
            val currentChannels = LinkedHashMap(_channelState.value.channels)
            val updatedAllChannels = currentChannels[allChannelsKey]?.toMutableList()

            // Reset previously selected
            this@LiveViewModel.selectedChannel?.let { oldSelected ->
                currentChannels[oldSelected.group]?.get(oldSelected.position)?.let { old ->
                    val updated = old.copy(
                        isSelected = false,
                        textColor = R.color.neutral_900,
                        backgroundColor = R.color.black
                    )
                    updatedAllChannels?.apply {
                        set(oldSelected.index, updated)
                        currentChannels[allChannelsKey] = this
                    }
                    currentChannels[oldSelected.group]?.apply { currentChannels[oldSelected.group] = toMutableList().apply { set(oldSelected.position, updated) } }
                }
            }

            // Set new selected
            currentChannels[selectedChannel.group]?.get(selectedChannel.position)?.let { newSelected ->
                val updated = newSelected.copy(
                    isSelected = true,
                    textColor = R.color.red_4,
                    backgroundColor = R.color.neutral_900
                )
                updatedAllChannels?.apply {
                    set(selectedChannel.index, updated)
                    currentChannels[allChannelsKey] = this
                }
                currentChannels[selectedChannel.group]?.apply { currentChannels[selectedChannel.group] = toMutableList().apply { set(selectedChannel.position, updated) } }
            }

            // Update state
            _channelState.update {
                it.copy(
                    channels = currentChannels,
                    selectedChannel = selectedChannel
                )
            }
            loadEpisodes()

        }
    }

    /**
     * last() waits for the flow to complete and returns its final emission. An empty flow throws,
     * which the callers' catch turns into FAILED.
     */
    private suspend fun getEpisodeByDateAsync(id: String, params: EpisodeQuery) =
        episodesByDateRepository.getEpisodesByDate(id, params).last()

    private suspend fun getEpisodesByTagIdAsync(pageSize: Int): List<EpisodeItem> {
        // The tag id and the flag are fixed; only the page size comes from the query.
        return episodesRepository.getEpisodesByTagId("0x1b1e915", pageSize, true).last()
    }

    private suspend fun getEpgByDescriptorAsync(id: String): List<EpisodeItem> {
        return epgUseCase(id).last()
    }

    private suspend fun getByDateAndByTagAndEPG(params: EpisodeQuery) {
        _episodesState.updateState { copy(viewStatus = ViewStatus.LOADING) }

        try {
            val currentId = selectedChannel?.id ?: return

            // The three requests run concurrently. Awaiting them in turn rethrows the first
            // failure into the catch below.
            val episodeByDateDef = viewModelScope.async {
                getEpisodeByDateAsync(currentId, params)
            }

            val episodesByTagDef = viewModelScope.async {
                getEpisodesByTagIdAsync(params.pageSize)
            }
            val epgId = selectedChannel?.id ?: return
            val epgByDescriptorDef = viewModelScope.async {
                getEpgByDescriptorAsync(epgId)
            }

            val episodeByDate = episodeByDateDef.await()
            val episodesByTag = episodesByTagDef.await()
            val epgByDescriptor = epgByDescriptorDef.await()

            // The final order is EPG entries, then tag results, then by-date results. epgs keeps
            // the tag results alone for later refreshes.
            val list = episodesByTag + episodeByDate
            _episodesState.updateState {
                copy(
                    viewStatus = ViewStatus.SUCCESS,
                    epgs = episodesByTag,
                    episodes = epgByDescriptor + list
                )
            }
        } catch (e: Exception) {
            // Clearing episodes on failure makes the next loadEpisodes take this full path again.
            _episodesState.updateState { copy(viewStatus = ViewStatus.FAILED, episodes = listOf()) }

        }
    }

    private suspend fun getByDateAndEPG(params: EpisodeQuery) {
        _episodesState.updateState { copy(viewStatus = ViewStatus.LOADING) }

        try {
            val currentId = selectedChannel?.id ?: return

            val episodeByDateDef = viewModelScope.async {
                getEpisodeByDateAsync(currentId, params)
            }
            val epgId = selectedChannel?.id ?: return
            val epgByDescriptorDef = viewModelScope.async {
                getEpgByDescriptorAsync(epgId)
            }

            val episodeByDate = episodeByDateDef.await()
            val epgByDescriptor = epgByDescriptorDef.await()

            // epgs is the tag list saved in state by the full load. This keeps the EPG, tag,
            // by-date order without fetching tags again.
            _episodesState.updateState {
                copy(
                    viewStatus = ViewStatus.SUCCESS,
                    episodes = epgByDescriptor + (epgs + episodeByDate)
                )
            }
        } catch (e: Exception) {
            _episodesState.updateState { copy(viewStatus = ViewStatus.FAILED, episodes = listOf()) }

        }
    }

    /**
     * Reads the current episodes on IO and lets EpisodeExpander build a new list for the row at
     * position. The result is published with SUCCESS.
     */
    fun expandOrCollapseEpgByDescriptor(position: Int) {

        viewModelScope.launch(Dispatchers.IO) {
            val list = _episodesState.value.episodes

            val list2: List<EpisodeItem> = episodeExpander.expand(list, position)

            _episodesState.updateState { copy(viewStatus = ViewStatus.SUCCESS, episodes = list2) }

        }
    }

    /**
     * The impression is sent in viewModelScope with no result or error handling, so it is
     * abandoned if the ViewModel is cleared.
     */
    fun sendAdsBannerImpression(url: String) {
        viewModelScope.launch {
            adsImpressionUseCase.sendImpression(url)
        }
    }


}
