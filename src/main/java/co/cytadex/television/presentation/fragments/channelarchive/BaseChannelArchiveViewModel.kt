/*
 * Holds the state for a channel archive screen in three flows: a paged episode list for a date
 * range, a strip of archive dates with one selected, and the detail of the episode being played.
 * Each flow is exposed read-only for observing. pageState and episodeDetailState hand out the
 * mutable flows so the screen can set the channel, range and episode before it calls the loaders.
 * Episodes are fetched page by page and appended until a short page marks the end. The date
 * methods build or extend the date list and pass it to ArchiveSelector, which reports the
 * selection back through dateStateUpdater.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import androidx.lifecycle.viewModelScope
import archive.selection.ArchiveDate
import archive.selection.ArchiveSelector
import archive.selection.EpisodeLookup
import auth.AuthSession
import co.cytadex.base.BaseViewModel2
import co.cytadex.base.enum_.ViewStatus.FAILED
import co.cytadex.base.enum_.ViewStatus.LOADING
import co.cytadex.base.enum_.ViewStatus.SUCCESS
import com.jalvatec.kmp.PagingConfig
import com.jalvatec.kmp.channel.episode.domian.usecase.GetChannelEpisodesByDateUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.network.exception.JalvatecException
import dateutil.DateParser
import app.episodes.EpisodesRequestParams
import app.epg.ChannelEpisodesByDate as ChannelEpisodesDomainModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.get
import archive.ChannelArchivePlayingEpisodeViewState
import archive.DateChannelArchiveViewState
import archive.EpisodeChannelArchiveViewState
import java.util.Calendar
import java.util.Date
import kotlin.LazyThreadSafetyMode

class BaseChannelArchiveViewModel(
    private val episodesByDateUseCase: GetChannelEpisodesByDateUseCase,
    private val episodeDetailUseCase: GetEpisodeDetailUseCase,
    private val episodeListMerger: EpisodeLookup,
    private val archiveDateManager: ArchiveSelector
) : BaseViewModel2(){

    private val lazyDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AuthSession>() }

    private val _pageStateFlow = MutableStateFlow(EpisodeChannelArchiveViewState())
    val pageStateFlow = _pageStateFlow.asStateFlow()
    /** The screen sets the channel and the date range here. */
    val pageState get() = _pageStateFlow

    private val _datesStateFlow = MutableStateFlow(DateChannelArchiveViewState())
    val datesStateFlow = _datesStateFlow.asStateFlow()

    private val _episodeDetailState = MutableStateFlow(ChannelArchivePlayingEpisodeViewState())
    val episodeDetailStateFlow = _episodeDetailState.asStateFlow()
    /** The screen sets the episode to play here. */
    val episodeDetailState get() = _episodeDetailState

    private var episodesJob: Job? = null

    /**
     * Replaces the date list. A null position keeps the previously selected position.
     * ArchiveSelector.selectDate receives this as its callback, so its results land in
     * _datesStateFlow.
     */
    val dateStateUpdater: (MutableList<ArchiveDate>, Int?) -> Unit = { date, position ->
        _datesStateFlow.update { it.copy(dates = date, selectedPosition = position ?: it.selectedPosition) }
    }

    val dates get() = _datesStateFlow.value.dates
    /**
     * Falls back to index 2 when nothing is selected, so the list must hold at least three dates
     * in that case. An empty list before generateDates throws here.
     */
    val selectedTimestamp get() = dates[_datesStateFlow.value.selectedPosition ?: 2].date.time

    /**
     * With the current fromDate (or none), this loads the next page into the existing list. A
     * different fromDate resets the list and the end-of-list flag and stores the new range. offset
     * is supplied by the caller and is not derived from the list size.
     */
    fun getChannelEpisodesByDate(fromDate: String? = null, toDate: String? = null, offset: Int= 0) {
        viewModelScope.launch {

            if (fromDate==null || fromDate==_pageStateFlow.value.fromDate){
                _pageStateFlow.value = _pageStateFlow.value.copy(
                    isLoading = true,
                    viewStatus = LOADING
                )
            }
            else {
                // A new date range starts with an empty episode list
                _pageStateFlow.value = _pageStateFlow.value.copy(
                    isLoading=true,
                    isLasted = false,
                    viewStatus= LOADING,
                    fromDate=fromDate,
                    toDate=toDate,
                    episodes = mutableListOf()
                )
            }

            // Taken after the state update above so it matches the range this request belongs to.
            // If a later call switches the range before this one returns, both result handlers
            // discard the stale response.
            val requestFromDate = _pageStateFlow.value.fromDate
            // Missing dates fall back to the stored range and then to an empty string. The page
            // size is always PagingConfig.pageLimit.
            val params = EpisodesRequestParams(
                fromDate = fromDate ?: _pageStateFlow.value.fromDate ?: "",
                toDate = toDate ?: _pageStateFlow.value.toDate ?: "",
                offset = offset,
                first = PagingConfig.pageLimit
            )

            // An unset channel descriptor or episode id is sent as an empty string.
            episodesByDateUseCase.getChannelEpisodesByDate(
                _pageStateFlow.value.channelDescriptor ?: "",
                params,
                _episodeDetailState.value.episodeId.orEmpty()
            ).onSuccess { data: ChannelEpisodesDomainModel ->
                if (_pageStateFlow.value.fromDate != requestFromDate) return@onSuccess
                val episodes = data.episodes
                _pageStateFlow.value = _pageStateFlow.value.copy(
                    channelName = data.name
                )
                // apply adds to the list already held in the state rather than building a new one,
                // so earlier pages stay in front of the new ones.
                val mergedEpisodes = _pageStateFlow.value.episodes.apply {
                    if (!episodes.isNullOrEmpty()) {
                        addAll(episodes)
                    }
                }
                // A page shorter than the limit ends paging. With a limit of 20, a page of 20
                // leaves isLasted false, while 7 episodes, or a null list counted as 0, sets it
                // true.
                val isLasted = (episodes?.size
                    ?: 0) < PagingConfig.pageLimit
                _pageStateFlow.value = _pageStateFlow.value.copy(
                    isLoading = false,
                    isLasted = isLasted,
                    viewStatus = SUCCESS,
                    episodes = mergedEpisodes
                )

            }.onFailure {
                if (_pageStateFlow.value.fromDate != requestFromDate) return@onFailure
                // Any failure clears the loaded episodes. Errors that are not JalvatecException
                // are wrapped with status code 0 so the state always gets a code and a message.
                when (it) {
                    is JalvatecException -> {
                        _pageStateFlow.value = _pageStateFlow.value.copy(
                            isLoading = false,
                            viewStatus = FAILED,
                            episodes = mutableListOf(),
                            code = it.statusCode,
                            message = it.message
                        )
                    }

                    else -> {
                        val exception = JalvatecException(it.message ?: "", 0)
                        _pageStateFlow.value = _pageStateFlow.value.copy(
                            isLoading = false,
                            viewStatus = FAILED,
                            episodes = mutableListOf(),
                            code = exception.statusCode,
                            message = exception.message
                        )
                    }
                }
            }
        }
    }

    fun getEpisodeDetail(episodeId: String?) {
        episodeId ?: return
        // Cancels an unfinished detail load so only the latest requested episode can write to the
        // detail state.
        episodesJob?.cancel()
        episodesJob = viewModelScope.launch {

            _episodeDetailState.update {
                it.copy(viewStatus = LOADING)
            }
            episodeDetailUseCase.getEpisodeDetail(episodeId).onSuccess { data ->
                _episodeDetailState.update {
                    it.copy(
                        episode = data,
                        viewStatus = SUCCESS
                    )

                }
            }.onFailure {
                when (it) {
                    is JalvatecException -> {
                        _episodeDetailState.update { state ->
                            state.copy(
                                viewStatus = FAILED,
                                message = it.message
                            )
                        }
                    }

                    else -> {
                        val exception = JalvatecException(it.message ?: "", 0)
                        _episodeDetailState.update { state ->
                            state.copy(
                                viewStatus = FAILED,
                                message = exception.message
                            )
                        }
                    }
                }
            }
        }
    }

    fun expandDates() {
        viewModelScope.launch {
            val currentList = dates
            // Appends 20 generated dates starting from the current last date. last() requires a
            // non-empty list. distinct() then drops entries equal in every field, such as a
            // repeated date with the same flags.
            val newDates = DateParser.generateDates(
                currentList.last().date,
                20
            ).map { ArchiveDate(it) }
            val extendedList = currentList.toMutableList()
            extendedList.addAll(newDates)
            val distinctList = extendedList.distinct().toMutableList()
            dateStateUpdater(distinctList, null)
        }
    }

    fun generateDates(timestamp: Long) {
        viewModelScope.launch {
            // Builds the list only once. Later calls with a populated list do nothing, and moving
            // to another timestamp is left to scrollOrExpandDatesIfNeeded.
            if (dates.isEmpty()) {
                val generatingDate: Date =
                    Calendar.getInstance().apply {
                        time = Date()
                        add(Calendar.DATE, 3)
                    }.time
                // The generated span covers the distance from the requested timestamp to three
                // days ahead, plus 20 more days. For example, a daysBetween result of 8 yields 28
                // dates.
                val count = DateParser.daysBetween(timestamp, generatingDate.time) + 20
                val startDate: Date =
                    Calendar.getInstance().apply {
                        time = Date()
                        add(Calendar.DATE, 3)
                    }.time
                val archiveDates = DateParser.generateDates(startDate, count).map { ArchiveDate(it) }.toMutableList()
                // The first two generated dates can't be picked
                if (archiveDates.size > 2) {
                    archiveDates[0] = archiveDates[0].copy(isEnabled = false)
                    archiveDates[1] = archiveDates[1].copy(isEnabled = false)
                }
                // ArchiveSelector marks the date matching timestamp and reports the list and
                // position through dateStateUpdater.
                archiveDateManager.selectDate(archiveDates, timestamp, dateStateUpdater)
            }
        }
    }

    fun scrollOrExpandDatesIfNeeded(timestamp: Long) {
        viewModelScope.launch {
            val currentList = dates
            // Dates are matched by day, ignoring the time of day
            val index = currentList.indexOfFirst {
                DateParser.startOfDay(it.date).time == DateParser.startOfDay(Date(timestamp)).time
            }
            // If no date in the list falls on the timestamp's day, the list is extended from its
            // last date by the distance to the timestamp plus 20 days, and the selection is then
            // made on the longer list. With an empty list nothing happens.
            if (index == -1) {
                val lastDate = currentList.lastOrNull()
                if (lastDate != null) {
                    val lastIndex = currentList.indexOf(lastDate)
                    val count = DateParser.daysBetween(timestamp, currentList[lastIndex].date.time) + 20
                    val newDates = DateParser.generateDates(currentList[lastIndex].date, count).map { ArchiveDate(it) }
                    val extendedList = currentList.toMutableList()
                    extendedList.addAll(newDates)
                    archiveDateManager.selectDate(extendedList, timestamp, dateStateUpdater)
                }
            } else {
                archiveDateManager.selectDate(currentList, timestamp, dateStateUpdater)
            }
        }
    }

    fun selectNewDate(position: Int) {
        viewModelScope.launch {
            val currentList = dates
            val newDate = currentList.getOrNull(position)
            val selectedIndex = currentList.indexOfFirst { it.isSelected }
            // Out-of-range positions, the date already selected and disabled dates such as the
            // first two generated ones are ignored.
            if (newDate != null && !newDate.isSelected && newDate.isEnabled) {
                if (selectedIndex >= 0) {
                    // Edits the list held in the current state in place, clearing the old
                    // selection before marking the new one, so at most one date stays selected.
                    currentList[selectedIndex] = currentList[selectedIndex].copy(isSelected = false)
                }
                currentList[position] = currentList[position].copy(isSelected = true)
                dateStateUpdater(currentList, position)
            }
        }
    }

}
