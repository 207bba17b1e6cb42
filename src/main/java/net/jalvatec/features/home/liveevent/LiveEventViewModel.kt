/*
 * Loads one live event by its id, flattens it into a list of display rows, and classifies the
 * current time against the event's start and end. `getLiveEvent` needs `liveEventId` set first. It
 * takes the first event the use case returns and either builds the state at once, when the event
 * has no tag, or first fetches the tag's episodes in `getEpisodeByTag`. Both paths finish in
 * `handleEventDetails`, which writes rows, times and dates into `mutableState`.
 * `checkLiveEventStreamState` reads those times later, so calling it before a successful load sees
 * start and end as 0 and yields EXPIRED.
 */
package net.jalvatec.features.home.liveevent

import androidx.lifecycle.viewModelScope
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.editorial.domain.model.LiveEventViewType
import com.jalvatec.kmp.editorial.domain.usecase.MakeEpisodeMediaItemUseCase
import dates.formatDate
import dates.parseDate
import state.updateState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import liveeventmodel.LiveEvent
import liveeventmodel.LiveEventItem
import liveeventmodel.LiveEventTag
import net.jalvatec.common.dispatchers.TWDispatchers
import network.ApiResponse
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import tagdata.TagEpisodeResponse
import tagdomain.TagCollectionUseCase
import java.util.Calendar

class LiveEventViewModel(
    val liveEventUseCase: MakeEpisodeMediaItemUseCase,
    val episodeRepository: TagCollectionUseCase,
) : NewBaseViewModel() {

    /**
     * Load and content state for the screen, exposed read-only through `state`.
     */
    val mutableState = MutableStateFlow(LiveEventUiState())
    val state = mutableState.asStateFlow()

    /**
     * Kept apart from the load state and written only by `checkLiveEventStreamState`, so timing
     * can be recomputed without reloading.
     */
    val mutableStreamState = MutableStateFlow(LiveEventStreamState())
    val streamState = mutableStreamState.asStateFlow()

    /**
     * Must be set before `getLiveEvent`; a null or empty value makes the load fail at once without
     * any request.
     */
    var liveEventId: String? = null

    fun checkLiveEventStreamState() {
        val mState = state.value
        val startTime = mState.startTime ?: 0
        val endTime = mState.endTime ?: 0
        val currentTime = Calendar.getInstance().time.time
        // With start 1000 and end 2000: now 500 is COUNTDOWN, 1500 is STREAM, and 2001 is EXPIRED.
        // Exactly 2000 matches no range because the expired range begins at end + 1, so it falls
        // to INIT.
        val liveEventStreamState: LiveEventStreamStateEnum = when (currentTime) {
            in 0..<startTime -> LiveEventStreamStateEnum.COUNTDOWN
            in startTime..<endTime -> LiveEventStreamStateEnum.STREAM
            in endTime + 1..currentTime -> LiveEventStreamStateEnum.EXPIRED
            else -> LiveEventStreamStateEnum.INIT
        }
        // Reads the clock again instead of reusing `currentTime`. With start 5000 and now 3000 the
        // result is 2000 ms; it turns negative once the start has passed.
        val diffMillis = startTime - Calendar.getInstance().time.time
        mutableStreamState.updateState {
            LiveEventStreamState(
                liveEventStreamState,
                mState.detail,
                diffMillis,
            )
        }
    }


    fun getLiveEvent() {
        // Keeps the existing message and leaves `isLoading` unchanged.
        if (liveEventId.isNullOrEmpty()) {
            mutableState.updateState {
                copy(
                    status = ViewStatus.FAILED,
                    message = this.message,
                )
            }
            return
        }
        mutableState.updateState {
            copy(
                isLoading = true,
                status = ViewStatus.LOADING,
            )
        }

        viewModelScope.launch {
            // Every emission of the flow is handled, and each one overwrites the state.
            liveEventUseCase(liveEventId ?: "")
                .collect { response ->
                    response.onSuccess { eventResponse ->
                        val liveEvent = eventResponse.firstOrNull()
                        // An empty response list counts as a failure even though the call
                        // succeeded.
                        if (liveEvent == null) {
                            mutableState.update {
                                it.copy(
                                    isLoading = false,
                                    status = ViewStatus.FAILED,
                                )
                            }
                        } else {
                            val tag = liveEvent.tag
                            // Without a tag no second request is made, yet `handleEventDetails`
                            // still appends the tag section's divider and an empty title row.
                            if (tag == null)
                                handleEventDetails(
                                    liveEvent = liveEvent,
                                    items = emptyList(),
                                    tag = null,
                                    status = ViewStatus.SUCCESS
                                )
                            else
                                getEpisodeByTag(liveEvent, tag)
                        }
                    }.onFailure { error ->
                        mutableState.updateState {
                            // Falls back to the current message when the error has none.
                            copy(
                                isLoading = false,
                                status = ViewStatus.FAILED,
                                message = error.message ?: this.message
                            )
                        }
                    }
                }
        }
    }

    /**
     * Runs on the Default dispatcher looked up from Koin. Its callback funnels each response into
     * `handleEventDetails` or into a failed state.
     */
    private fun getEpisodeByTag(liveEvent: LiveEvent, tag: LiveEventTag) {
        viewModelScope.launch(
            KoinJavaComponent.get<CoroutineDispatcher>(
                CoroutineDispatcher::class.java,
                named(TWDispatchers.Default)
            )
        ) {
            val callBack: NewBaseViewModel.CallBack<TagEpisodeResponse> =
                NewBaseViewModel.CallBack<TagEpisodeResponse>().apply {
                    // Builds EPISODE rows from the tag's episodes, putting the formatted
                    // `create_date` where event episodes carry `subTitle`. A missing response or
                    // episode list gives no rows.
                    onSuccess = { response, status ->
                        val items = response?.episodes?.map { item ->
                            LiveEventItem(
                                item.id,
                                item.title ?: "",
                                item.image,
                                item.img,
                                null,
                                item.create_date?.let { formatDate(it) },
                                item.link,
                                null,
                                item.isVideo,
                                item.duration,
                                LiveEventViewType.EPISODE
                            )
                        } ?: emptyList()

                        handleEventDetails(
                            liveEvent = liveEvent,
                            items = items,
                            tag = tag,
                            status = status
                        )
                    }
                    // The status written here comes from the error branch below, so it is FAILED.
                    onFailed = { message, status ->
                        mutableState.updateState { copy(isLoading = false, status = status, message = message) }
                    }
                }

            // Start, show loading, then report each response through the callback
            callBack.doBefore()
            callBack.onLoading(true, ViewStatus.LOADING)
            // The tag's collection is requested with fixed arguments; only the tag id varies.
            episodeRepository(
                tag.id,
                30,
                1,
                null,
            ).onCompletion {
                // `onCompletion` runs `doAfter` once the flow ends, whether it completes normally
                // or with an exception.
                callBack.doAfter()
            }.collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        callBack.onLoading(false, ViewStatus.LOADING)
                        callBack.onSuccess(response.data, ViewStatus.SUCCESS)
                    }

                    is ApiResponse.Error -> {
                        callBack.onLoading(false, ViewStatus.LOADING)
                        // Both failure hooks are called in turn; only `onFailed` is assigned in
                        // this callback.
                        callBack.onFailedWithCode(response.message, ViewStatus.FAILED, response.code)
                        callBack.onFailed(response.message, ViewStatus.FAILED)
                    }
                }
            }
        }
    }

    /**
     * Row order example: 2 event episodes and 3 tag items give DIVIDER, TITLE(`episodesTitle`), 2
     * EPISODE rows, DIVIDER, TITLE(tag title), then the 3 items, 9 rows in all. No episodes and no
     * tag give just a DIVIDER and an empty TITLE.
     */
    fun handleEventDetails(
        liveEvent: LiveEvent?,
        items: List<LiveEventItem>,
        tag: LiveEventTag?,
        status: ViewStatus
    ) {
        // Neither caller in this class passes null.
        if (liveEvent == null) {
            mutableState.updateState {
                copy(
                    status = ViewStatus.FAILED
                )
            }
            return
        }
        val startDate = liveEvent.start?.let { parseDate(it) }
        val endDate = liveEvent.end?.let { parseDate(it) }
        // A missing start or end becomes 0, which `checkLiveEventStreamState` then reads as
        // described there.
        val startTime = startDate?.time ?: 0L
        val endTime = endDate?.time ?: 0L
        val list = arrayListOf<LiveEventItem>()
        // The event's header rows appear only when it has episodes, while the tag section below is
        // always added.
        if (liveEvent.episodes.isNotEmpty()) {
            list.add(
                LiveEventItem(
                    "",
                    LiveEventViewType.DIVIDER
                )
            )
            list.add(
                LiveEventItem(
                    liveEvent.episodesTitle,
                    LiveEventViewType.TITLE
                )
            )
        }
        list.addAll(liveEvent.episodes.map {
            LiveEventItem(
                it.id,
                it.title ?: "",
                it.image,
                it.img,
                null,
                it.subTitle,
                it.link,
                null,
                it.isVideo,
                it.duration,
                LiveEventViewType.EPISODE
            )
        })
        list.add(
            LiveEventItem(
                "DIVIDER",
                LiveEventViewType.DIVIDER
            )
        )
        list.add(
            LiveEventItem(
                tag?.title ?: "",
                LiveEventViewType.TITLE
            )
        )
        list.addAll(items)


        // Replaces the whole items list instead of appending to it. The subtitle is the raw
        // `start` string, and the tag stored is `liveEvent.tag` rather than the `tag` argument.
        mutableState.updateState {
            copy(
                isLoading = false,
                status = status,
                items = list,
                title = liveEvent.title,
                subtitle = liveEvent.start,
                startTime = startTime,
                endTime = endTime,
                endDate = endDate,
                startDate = startDate,
                tag = liveEvent.tag,
                detail = liveEvent.detail
            )
        }
    }
}
