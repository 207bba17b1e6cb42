/*
 * Lays out the shorts feed as a pager whose page content is a ShortsPagerItemContent built from
 * this object's fields. On each run it reads two dimensions from the incoming scope and derives
 * whether swiping is allowed. It then passes nearly every constructor argument unchanged into the
 * page content, which renders each page. Scrolling depends on controlsVisible on every run, so
 * showing the controls stops swiping until they are hidden.
 */
package co.cytadex.shorts.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import co.cytadex.player.playback.ExoManager
import co.cytadex.shorts.presentation.player.PlayerViewPool

/**
 * Invoked as composable content with a scope, the composer and Compose change flags. A new
 * page-content object is created on every execution, so pages always see the current field values.
 */
class ShortsFeedContent(
    val enabled: Boolean,
    val pagerState: androidx.compose.foundation.pager.c_2,
    val controlsVisible: MutableState<Boolean>,
    val lazyPagingItems: LazyPagingItems<*>,
    val onRetry: () -> Unit,
    val initialPage: Int,
    val autoPlay: Boolean,
    val playerPool: PlayerViewPool,
    val exoManager: ExoManager,
    val currentPageFlow: kotlinx.coroutines.flow.z_2<*>,
    val volumeFlow: kotlinx.coroutines.flow.z_2<*>,
    val mutedFlow: kotlinx.coroutines.flow.z_2<*>,
    val pausedFlow: kotlinx.coroutines.flow.z_2<*>,
    val progressFlow: kotlinx.coroutines.flow.z_2<*>,
    val isLooping: Boolean,
    val isFullscreen: Boolean,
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
    focusState: MutableState<Boolean>
) : (x.m_2, Composer, Int) -> Unit {
    /**
     * Stored only as State, so neither this class nor the page content it builds can write the
     * focus flag through this reference.
     */
    val focusState: State<Boolean> = focusState

    override fun invoke(scope: x.m_2, composer: Composer, changed: Int) {
        // Change flags for the scope live in the bits under mask 6. Other bits are kept as the
        // caller passed them.
        var dirty = changed
        // When the caller left the scope bits at 0, the composer is asked directly. It records 4
        // if the scope changed and 2 if it did not.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // The body runs when the masked bits differ from 18. For 18, e.g. scope unchanged (2) plus
        // bit 16 with bit 1 clear, the composer may skip and keep its previous output.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // Both values are read from the scope on every run. They are handed to the page
            // content as topPadding and bottomPadding respectively.
            val screenWidth = scope.a()
            val screenHeight = scope.c()
            // Paging is disabled while the controls are shown
            val isScrollEnabled = enabled && !controlsVisible.value
            // The pager receives pagerState, isScrollEnabled and a content lambda around the page
            // content. The literal arguments are passed as they stand. Within the page content,
            // initialPage becomes currentPage, autoPlay becomes isActive, and enabled also becomes
            // isMuted.
            androidx.compose.foundation.pager.w_2.b(
                pagerState,
                androidx.compose.foundation.layout.s_2.c,
                null,
                null,
                2,
                0.0f,
                null,
                null,
                isScrollEnabled,
                null,
                null,
                null,
                o0.b_2.b(
                    1234449119,
                    ShortsPagerItemContent(
                        lazyPagingItems = lazyPagingItems,
                        onRetry = onRetry,
                        currentPage = initialPage,
                        isActive = autoPlay,
                        pagerState = pagerState,
                        playerPool = playerPool,
                        exoManager = exoManager,
                        currentPageFlow = currentPageFlow,
                        volumeFlow = volumeFlow,
                        mutedFlow = mutedFlow,
                        pausedFlow = pausedFlow,
                        progressFlow = progressFlow,
                        topPadding = screenWidth,
                        bottomPadding = screenHeight,
                        isLooping = isLooping,
                        isFullscreen = isFullscreen,
                        isMuted = enabled,
                        onVideoEnd = onVideoEnd,
                        onPageEvent = onPageEvent,
                        onPageChanged = onPageChanged,
                        onItemClick = onItemClick,
                        onVideoLoaded = onVideoLoaded,
                        onSeek = onSeek,
                        onBackClick = onBackClick,
                        onTap = onTap,
                        adUrl = adUrl,
                        onShare = onShare,
                        onComment = onComment,
                        onFollow = onFollow,
                        onReport = onReport,
                        onSubscribe = onSubscribe,
                        onSave = onSave,
                        onDownload = onDownload,
                        onLoadMore = onLoadMore,
                        onRetryLoad = onRetryLoad,
                        onRefreshFeed = onRefreshFeed,
                        onProgress = onProgress,
                        focusState = focusState
                    ),
                    composer
                ),
                composer,
                24624
            )
        } else {
            // Reached when composition skips this body; the pager and its pages stay as last
            // composed.
            composer.skipToGroupEnd()
        }
    }
}
