/*
 * Drives a live TV screen with three StateFlows: channels grouped by type, the selected channel's
 * live content (episodes, tag episodes and EPG), and a live banner ad. loadChannels must finish
 * first, because selectedChannel, the EPG loads and the banner request all read the channel state
 * it fills. selectNewChannel starts a new EPG load and banner request, then restyles the old and
 * new channel in both the per-type list and the all-channels list. epgRequestId is shared by every
 * EPG load, so only the newest request writes its result.
 */
package co.cytadex.television.presentation.fragments.live

import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.ads.AdIdentifier
import com.jalvatec.kmp.ads.data.model.BannerService
import com.jalvatec.kmp.ads.data.model.BannerSize
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCase
import com.jalvatec.kmp.channel.channel.domian.model.Channel
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCase
import com.jalvatec.kmp.channel.channel.domian.usecase.GetEpgByDescriptorUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.LiveGetChannelEpisodesByDateUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.LiveGetEpisodesByTagIdUseCase
import com.jalvatec.kmp.network.exception.JalvatecException
import config.ConfigProvider
import app.episodes.EpisodesRequestParams
import app.epg.EpgByDescriptorLiveStructItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.jalvatec.R
import java.util.concurrent.atomic.AtomicInteger
import tc.BannerAdsViewState
import tc.ChannelViewState
import tc.LiveViewState

class FloatLiveViewModel(
    descriptor: String,
    private val channelsUseCase: GetChannelsUseCase,
    private val tagUseCase: LiveGetEpisodesByTagIdUseCase,
    private val episodeUseCase: LiveGetChannelEpisodesByDateUseCase,
    private val epgUseCase: GetEpgByDescriptorUseCase,
    private val episodeMapper: ConfigProvider,
    private val bannerAdsUseCase: GetLiveBannerUseCase,
    private val adsIdProvider: AdIdentifier,
    private val impressionUseCase: AdEventUseCase,
) :
    BaseViewModel2() {

    /**
     * Banner ad state. Only the success and failure handlers of a banner request change it.
     */
    private val mutableBannerAdsState: MutableStateFlow<BannerAdsViewState> =
        MutableStateFlow(BannerAdsViewState())
    val bannerAdsState: StateFlow<BannerAdsViewState> = mutableBannerAdsState.asStateFlow()

    private val mutableChannelState: MutableStateFlow<ChannelViewState> =
        MutableStateFlow(ChannelViewState())
    val channelState: StateFlow<ChannelViewState> = mutableChannelState.asStateFlow()

    private val mutableEpgState: MutableStateFlow<LiveViewState> =
        MutableStateFlow(LiveViewState())
    val epgState: StateFlow<LiveViewState> = mutableEpgState.asStateFlow()

    /**
     * Incremented once per EPG load, and each load writes SUCCESS or FAILED only if its id is
     * still the latest. Example: load A takes id 1 and load B takes id 2. When A finishes, 1 != 2,
     * so A's result is dropped and B's content is kept.
     */
    private val epgRequestId = AtomicInteger()

    /**
     * Sets LOADING, then fetches channels keyed by type. On success it stores a LinkedHashMap copy
     * of the result, records the key order as channelsTypes, and starts the EPG load and banner
     * request for the current channel.
     */
    fun loadChannels(descriptor: String) {
        viewModelScope.launch {
            mutableChannelState.value =
                mutableChannelState.value.copy(viewStatus = ViewStatus.LOADING)
            channelsUseCase(100, descriptor).onSuccess {
                val allChannels = it.get(allChannelsKey)
                // The current channel is the first entry flagged isSelected in the all-channels
                // list. It is null if that key is missing or no entry is flagged, and then neither
                // EPG nor banner is requested.
                val currentChannel = allChannels?.firstOrNull { it.isSelected }
                val channelsTypes = it.keys.toList()

                mutableChannelState.update { state ->
                    state.copy(
                        viewStatus = ViewStatus.SUCCESS,
                        channels = LinkedHashMap(it),
                        channelsTypes = channelsTypes,
                        currentChannel = currentChannel
                    )
                }

                // selectedChannel reads the state updated just above, so this is the descriptor of
                // currentChannel.
                loadEpisodesAndEpg(selectedChannel?.descriptor)

                val statDescriptor = selectedChannel?.descriptor
                // Runs in its own coroutine, so the banner result is independent of the EPG load.
                viewModelScope.launch {
                    if (statDescriptor == null) return@launch
                    bannerAdsUseCase.invoke(
                        service = BannerService.LIVE,
                        channelId = statDescriptor,
                        size = BannerSize.BANNER_944_158,
                        adSlot = adsIdProvider.advertisingId.orEmpty(),
                        eventId = 1
                    ).onSuccess { ad ->
                        mutableBannerAdsState.update { state ->
                            state.copy(
                                viewStatus = ViewStatus.SUCCESS,
                                adsInfo = ad
                            )
                        }
                    }.onFailure {
                        // Failures that are not JalvatecException are wrapped with code 0 and
                        // their message, or an empty message, so the state always gets a message
                        // field.
                        val exception = it as? JalvatecException
                            ?: JalvatecException(it.message ?: "", 0)
                        mutableBannerAdsState.update { state ->
                            state.copy(
                                viewStatus = ViewStatus.FAILED,
                                message = exception.message
                            )
                        }
                    }
                }

            }.onFailure {
                // Same wrapping as the banner failure: any other Throwable becomes a
                // JalvatecException with code 0 before its message is stored.
                val exception = it as? JalvatecException
                    ?: JalvatecException(it.message ?: "", 0)
                mutableChannelState.value = mutableChannelState.value.copy(
                    viewStatus = ViewStatus.FAILED,
                    message = exception.message
                )
            }
        }
    }

    /**
     * Read from the state on every access, so it reflects the latest currentChannel rather than a
     * cached value.
     */
    val selectedChannel: Channel? get() {
        return mutableChannelState.value.currentChannel
    }

    /**
     * Has two paths. When no live content is held yet, it fetches tag episodes along with the date
     * episodes and EPG. Otherwise it reuses the stored episodeByTag and refetches only the other
     * two.
     */
    private fun loadEpisodesAndEpg(descriptor: String?) {
        // Returns before taking a request id, so a load already in flight stays the current one.
        if (descriptor == null) return
        val requestId = epgRequestId.incrementAndGet()

        // After a failure liveContent is reset to an empty list, so the next load takes this
        // branch again and refetches the tag episodes.
        if (mutableEpgState.value.liveContent.isEmpty()) {
            val params = EpisodesRequestParams()
            // Network calls run on the IO dispatcher. The LOADING state is set at once, before any
            // request id check.
            viewModelScope.launch(Dispatchers.IO) {
                mutableEpgState.value = mutableEpgState.value.copy(
                    viewStatus = ViewStatus.LOADING
                )
                try {
                    val descriptor = descriptor ?: return@launch

                    // The three async calls run at the same time in viewModelScope. If any of them
                    // throws, its await rethrows into the catch below.
                    val episodesResponse = viewModelScope.async {
                        episodeUseCase.getLiveChannelEpisodesByDate(
                            descriptor,
                            params
                        )
                    }

                    // Fetch episodes by tag
                    val wellaLioResponse = viewModelScope.async {
                        // Uses the page size from the same default params as the date request.
                        tagUseCase.invoke("0x1b1e915", params.pageSize, true)
                    }

                    val epgResponse = viewModelScope.async {
                        epgUseCase(descriptor)
                    }

                    val episodeResponseList = episodesResponse.await()
                    val wellaLioResponseList = wellaLioResponse.await()
                    val epgResponseList = epgResponse.await()
                    // The combined order is date episodes, then tag episodes, then EPG items. The
                    // list therefore mixes item types, which is why
                    // expandOrCollapseEpgByDescriptor casts by position.
                    val contentList = episodeResponseList
                        .plus(wellaLioResponseList)
                        .plus(epgResponseList)


                    // episodeByTag is also stored on its own so the later branch can splice it in
                    // without another tag request.
                    if (requestId == epgRequestId.get()) mutableEpgState.value = mutableEpgState.value.copy(
                        viewStatus = ViewStatus.SUCCESS,
                        liveContent = contentList,
                        episodeByTag = wellaLioResponseList,
                    )
                } catch (e: Exception) {
                    // Any exception from the three calls ends here. The state gets FAILED with
                    // empty content, but only if this is still the newest request.
                    e.printStackTrace()
                    if (requestId == epgRequestId.get()) mutableEpgState.value = mutableEpgState.value.copy(
                        viewStatus = ViewStatus.FAILED,
                        liveContent = listOf()
                    )
                }
            }
        } else {
            // Fetches only the date episodes and EPG for this descriptor.
            val params = EpisodesRequestParams()
            viewModelScope.launch(Dispatchers.IO) {
                mutableEpgState.value = mutableEpgState.value.copy(
                    viewStatus = ViewStatus.LOADING
                )
                try {
                    val descriptor = descriptor ?: return@launch

                    val episodesResponse = viewModelScope.async {
                        episodeUseCase.getLiveChannelEpisodesByDate(
                            descriptor, params
                        )
                    }

                    val epgResponse = viewModelScope.async {
                        epgUseCase(descriptor)
                    }

                    val episodeResponseList = episodesResponse.await()
                    val epgResponseList = epgResponse.await()

                    // update splices in the episodeByTag held at write time, keeping the same
                    // order as the first branch.
                    if (requestId == epgRequestId.get()) mutableEpgState.update { state ->
                        state.copy(
                            viewStatus = ViewStatus.SUCCESS,
                            liveContent = episodeResponseList
                                .plus(state.episodeByTag)
                                .plus(epgResponseList)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (requestId == epgRequestId.get()) mutableEpgState.value = mutableEpgState.value.copy(
                        viewStatus = ViewStatus.FAILED,
                        liveContent = listOf()
                    )
                }
            }
        }
    }

    /**
     * Loads channels when none are held yet, passing an empty descriptor when nothing is selected.
     * Otherwise it reloads only the live content of the current channel.
     */
    fun refreshOrLoadEpg() {
        if (mutableChannelState.value.channels.isEmpty()) {
            loadChannels(selectedChannel?.descriptor ?: "")
        } else {
            loadEpisodesAndEpg(selectedChannel?.descriptor)
        }
    }

    /**
     * Toggles isExpanded of the item at position, which must be an EpgByDescriptorLiveStructItem.
     * A null isExpanded stays null because of ?.not().
     */
    fun expandOrCollapseEpgByDescriptor(position: Int) {
        viewModelScope.launch {
            val existingList = mutableEpgState.value.liveContent
            val currentItem = existingList[position] as EpgByDescriptorLiveStructItem
            val newExpandedValue =
                currentItem.isExpanded?.not()

            // Works on a new list, so the list in the previous state is left unchanged.
            val updatedList = ArrayList(existingList)
            val updatedItem = (updatedList[position] as EpgByDescriptorLiveStructItem).copy(
                isExpanded = newExpandedValue
            )
            updatedList[position] = updatedItem

            mutableEpgState.value = mutableEpgState.value.copy(
                viewStatus = ViewStatus.SUCCESS,
                liveContent = updatedList
            )
        }
    }

    /**
     * Switches the current channel: reloads live content and the banner for it, then restyles the
     * channel entries in the map.
     */
    fun selectNewChannel(selectedChannel: Channel) {
        viewModelScope.launch {
            // Selecting the channel that is already current does nothing: no reload, no ad request
            // and no restyling.
            if (selectedChannel.descriptor == this@FloatLiveViewModel.selectedChannel?.descriptor) {
                return@launch
            }
            // The EPG load takes the new descriptor directly, so it can start before the channel
            // state below is updated.
            loadEpisodesAndEpg(selectedChannel.descriptor)
            val statDescriptor = selectedChannel.descriptor

            // Same banner request and error wrapping as in loadChannels, here for the newly picked
            // channel.
            viewModelScope.launch {
                if (statDescriptor == null) return@launch
                bannerAdsUseCase.invoke(
                    service = BannerService.LIVE,
                    channelId = statDescriptor,
                    size = BannerSize.BANNER_944_158,
                    adSlot = adsIdProvider.advertisingId.orEmpty(),
                    eventId = 1
                ).onSuccess { ad ->
                    mutableBannerAdsState.update { state ->
                        state.copy(
                            viewStatus = ViewStatus.SUCCESS,
                            adsInfo = ad
                        )
                    }
                }.onFailure {
                    val exception = it as? JalvatecException
                        ?: JalvatecException(it.message ?: "", 0)
                    mutableBannerAdsState.update { state ->
                        state.copy(
                            viewStatus = ViewStatus.FAILED,
                            message = exception.message
                        )
                    }
                }
            }
            mutableChannelState.value.apply {
                // A copy, so the map the state holds is not changed in place.
                val channels = LinkedHashMap(this.channels)
                // A mutable copy of the all-channels list, or null when that key is missing. In
                // that case only the per-type lists are restyled.
                val allChannels = this.channels[allChannelsKey]?.toMutableList()

                // The previous channel is read back from the map by its typeName and indexOfType.
                // It is unselected and given a neutral stroke and black background, then written
                // at indexOfAll in the all-channels list and at indexOfType in its type list.
                this@FloatLiveViewModel.selectedChannel?.also {
                    var previousChannel =
                        channels[it.typeName]?.get(it.indexOfType)
                    previousChannel = previousChannel?.copy(
                        isSelected = false, strokeColor = R.color.neutral_900,
                        background = R.color.black
                    )
                    if (previousChannel != null) {
                        if (allChannels != null) {
                            allChannels.set(it.indexOfAll, previousChannel)
                            channels[allChannelsKey] = allChannels
                        }

                        // Each type list is replaced by an edited copy rather than being changed
                        // in place.
                        channels[it.typeName]?.toMutableList()?.also { list ->
                            list[it.indexOfType] = previousChannel
                            channels[it.typeName] = list
                        }
                    }
                }
                // The new channel's stored entry is looked up the same way and marked selected
                // with a red stroke. If its type key is missing, nothing is restyled for it.
                var selectedChannel2 = channels[selectedChannel.typeName]
                    ?.get(
                        selectedChannel.indexOfType
                    )
                selectedChannel2 = selectedChannel2?.copy(
                    isSelected = true,
                    strokeColor = R.color.red_4,
                    background = R.color.neutral_900
                )
                if (selectedChannel2 != null) {
                    if (allChannels != null) {
                        allChannels.set(
                            selectedChannel.indexOfAll,
                            selectedChannel2
                        )
                        channels[allChannelsKey] = allChannels
                    }

                    channels[selectedChannel.typeName]?.toMutableList()?.also { list ->
                        list[selectedChannel.indexOfType] = selectedChannel2
                        channels[selectedChannel.typeName] = list
                    }
                }

                // Stores the restyled map and the new current channel in a single state update.
                mutableChannelState.update { state ->
                    state.copy(
                        channels = channels,
                        currentChannel = selectedChannel
                    )
                }
            }
        }
    }

    /**
     * Sends each non-null url in turn within one coroutine. A null list sends nothing.
     */
    fun sendAdsBannerImpression(urls: List<String>?) {
        viewModelScope.launch {
            urls?.filterNotNull()?.forEach { url ->
                impressionUseCase.invoke(url)
            }
        }
    }

    companion object {
        /**
         * Key of the map entry that holds every channel. It is used to find currentChannel and to
         * restyle entries in the combined list.
         */
        const val allChannelsKey = "همه شبکه ها"
    }
}
