/*
 * Renders one pager page of the shorts feed from paged items. Pages at or past the loaded count
 * show a footer chosen from the paging load state: an error message with a retry action, a loading
 * indicator, or a message wired to onRetry. Loaded pages look up their item and derive visibility
 * and playback flags. They then hand everything to ShortsPageItem together with the shared player
 * pool, flows and callbacks.
 */
package co.cytadex.shorts.presentation

import androidx.compose.foundation.lazy.layout.d1_2
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import co.cytadex.player.playback.ExoManager
import co.cytadex.shorts.presentation.component.LoadStateFooter
import co.cytadex.shorts.presentation.player.PlayerViewPool
import model.ShortsItem

/**
 * Every field is supplied by the feed content on each recomposition. Most fields pass straight
 * through to ShortsPageItem unchanged.
 */
class ShortsPagerItemContent(
    val lazyPagingItems: LazyPagingItems<*>,
    val onRetry: () -> Unit,
    val currentPage: Int,
    val isActive: Boolean,
    val pagerState: androidx.compose.foundation.pager.c_2,
    val playerPool: PlayerViewPool,
    val exoManager: ExoManager,
    val currentPageFlow: kotlinx.coroutines.flow.z_2<*>,
    val volumeFlow: kotlinx.coroutines.flow.z_2<*>,
    val mutedFlow: kotlinx.coroutines.flow.z_2<*>,
    val pausedFlow: kotlinx.coroutines.flow.z_2<*>,
    val progressFlow: kotlinx.coroutines.flow.z_2<*>,
    val topPadding: Float,
    val bottomPadding: Float,
    val isLooping: Boolean,
    val isFullscreen: Boolean,
    val isMuted: Boolean,
    val onVideoEnd: () -> Unit,
    val onPageEvent: Function2<*, *, Unit>,
    val onPageChanged: Function1<*, Unit>,
    val onItemClick: Function1<*, Unit>,
    val onVideoLoaded: Function1<*, Unit>,
    val onSeek: Function1<*, Unit>,
    val onBackClick: () -> Unit,
    val onTap: () -> Unit,
    val adUrl: String,
    val onShare: () -> Unit,
    val onComment: () -> Unit,
    val onFollow: () -> Unit,
    val onReport: () -> Unit,
    val onSubscribe: Function1<*, Unit>,
    val onSave: () -> Unit,
    val onDownload: () -> Unit,
    val onLoadMore: () -> Unit,
    val onRetryLoad: () -> Unit,
    val onRefreshFeed: () -> Unit,
    val onProgress: Function1<*, Unit>,
    val focusState: State<Boolean>
) : (PagerScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: PagerScope, page: Int, composer: Composer, changed: Int) {
        if (page >= lazyPagingItems.itemCount) {
            // Pages past the loaded items show the paging footer
            composer.startReplaceGroup(1963799045)
            // With nothing loaded, the initial load (refresh) decides the footer; once items
            // exist, loading more (append) does. E.g. itemCount 0 at page 0 uses refresh, while
            // itemCount 5 at page 5 uses append.
            val loadState = if (lazyPagingItems.itemCount == 0) {
                lazyPagingItems.loadState.refresh
            } else {
                lazyPagingItems.loadState.append
            }
            if (loadState is LoadState.Error) {
                composer.startReplaceGroup(1963999119)
                // The retry lambda is cached in composition. It is rebuilt only when
                // lazyPagingItems is a different instance or nothing has been remembered yet.
                val changedItems = composer.changedInstance(lazyPagingItems)
                var retry = composer.rememberedValue()
                if (changedItems || retry === Composer.Empty) {
                    retry = d1_2(lazyPagingItems, 10)
                    composer.updateRememberedValue(retry)
                }
                @Suppress("UNCHECKED_CAST")
                LoadStateFooter.message(true, retry as () -> Unit, composer, 6)
                composer.endReplaceGroup()
            } else if (loadState is LoadState.Loading || (lazyPagingItems.itemCount > 0 && !loadState.endOfPaginationReached)) {
                composer.startReplaceGroup(1964262619)
                if (lazyPagingItems.itemCount > 0) {
                    // The result is discarded. Reading the last item through get records access
                    // near the end of the list, which can prompt LazyPagingItems to load the next
                    // page.
                    lazyPagingItems[lazyPagingItems.itemCount - 1]
                }
                LoadStateFooter.loading(0, composer)
                composer.endReplaceGroup()
            } else {
                // Reached when the state is neither Error nor Loading, and either no items exist
                // or pagination has ended, such as an empty feed after refresh.
                composer.startReplaceGroup(1964457113)
                LoadStateFooter.message(false, onRetry, composer, 6)
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            return
        }
        // This group opens and closes with no content. The item page itself is composed outside
        // any replace group.
        composer.startReplaceGroup(1944459075)
        composer.endReplaceGroup()
        // Pages at or past itemCount have already returned above, so only a negative page takes
        // the else branch.
        val item = if (page in 0 until lazyPagingItems.itemCount) {
            lazyPagingItems[page] as ShortsItem?
        } else {
            // Touches the last item so that paging loads further, but shows nothing
            lazyPagingItems.itemCount.takeIf { it > 0 }?.let { lazyPagingItems[it - 1] }
            null
        }
        // Only the page equal to currentPage, which is the feed's initialPage, is marked visible.
        val isVisible = page == currentPage
        // Playing requires isActive and focusState to be true and pagerState.k.b() to be false.
        // The focus state is read on every call, so focus changes reach this page.
        val isPlaying = isActive && focusState.value && !pagerState.k.b()
        // The item may be null, and it is passed on as it is along with all shared flows and
        // callbacks.
        ShortsPageItem(
            item,
            isVisible,
            isPlaying,
            playerPool,
            exoManager,
            currentPageFlow,
            volumeFlow,
            mutedFlow,
            pausedFlow,
            progressFlow,
            topPadding,
            bottomPadding,
            isLooping,
            isFullscreen,
            isMuted,
            onVideoEnd,
            onPageEvent,
            onPageChanged,
            onItemClick,
            onVideoLoaded,
            onSeek,
            onBackClick,
            onTap,
            adUrl,
            onShare,
            onComment,
            onFollow,
            onReport,
            onSubscribe,
            onSave,
            onDownload,
            onLoadMore,
            onRetryLoad,
            onRefreshFeed,
            onProgress,
            composer,
            0
        )
    }
}
