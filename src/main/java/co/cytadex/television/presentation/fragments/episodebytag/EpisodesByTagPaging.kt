package co.cytadex.television.presentation.fragments.episodebytag

import app.paging.PagingAdapter
import app.paging.PagingType
import co.cytadex.base.enum_.ViewStatus
import com.jalvatec.kmp.channel.tag.domain.usecase.PagedEpisodesByTagIdUseCase
import com.jalvatec.kmp.ui.state.PagingState
import episode.tag.EpisodesByTagIdViewState

/** Episodes of a tag asked for at a time. */
private const val EPISODES_BY_TAG_PAGE_SIZE = 20

/**
 * The paging step EpisodesByTagViewModel calls: the page after the episodes in [state], appended to them, with the
 * paging state the list shows and the tag's name as the message. Past the last page it asks for nothing; a failed
 * page keeps the episodes and offers a retry.
 */
internal suspend operator fun PagedEpisodesByTagIdUseCase.invoke(tagId: String, state: EpisodesByTagIdViewState): EpisodesByTagIdViewState {
    if (state.pagingState == PagingState.NotEmptyAndEndPaging || state.pagingState == PagingState.EmptyAndNoContent) return state
    val page = state.episodes.size / EPISODES_BY_TAG_PAGE_SIZE
    return invoke(tagId, page, EPISODES_BY_TAG_PAGE_SIZE, state.episodes).fold(
        onSuccess = { result ->
            val pagingState = when {
                result.episodes.isEmpty() -> PagingState.EmptyAndNoContent
                result.episodes.size - state.episodes.size < EPISODES_BY_TAG_PAGE_SIZE -> PagingState.NotEmptyAndEndPaging
                else -> PagingState.IDLE
            }
            state.copy(
                tagId = tagId, title = result.tag?.name, episodes = result.episodes, pagingState = pagingState,
                isLoading = false, viewStatus = ViewStatus.UPDATE_LIST, message = result.tag?.name ?: state.message,
            )
        },
        onFailure = { error ->
            state.copy(
                tagId = tagId, isLoading = false, viewStatus = ViewStatus.EMPTY_ERROR, message = state.message ?: error.message,
                pagingState = if (state.episodes.isEmpty()) PagingState.EmptyAndRetry else PagingState.NotEmptyAndRetryPaging,
            )
        },
    )
}

/** Shows a paging state: the footer row under the episodes, and the failure layout, progress and empty text. */
internal object PagingStateUpdater {
    fun applyPagingState(adapter: PagingAdapter, pagingState: PagingState, callbacks: PagingCallbacks?) {
        adapter.setPagingType(
            when (pagingState) {
                PagingState.NotEmptyAndLoadingPaging -> PagingType.Loading
                PagingState.NotEmptyAndRetryPaging -> PagingType.Retry
                PagingState.NotEmptyAndEndPaging -> PagingType.EndPoint
                else -> PagingType.None
            }
        )
        callbacks?.onRetry?.invoke(pagingState == PagingState.EmptyAndRetry)
        callbacks?.onRefresh?.invoke(pagingState == PagingState.EmptyAndLoading)
        callbacks?.onLoadMore?.invoke(pagingState == PagingState.EmptyAndNoContent)
    }
}
