/*
 * Fills the downloads LazyColumn in a fixed order: a first item from headerLambda, then a sticky
 * selection header, then one body section chosen from the view state. While loading it shows the
 * shared placeholder. After loading, an empty list shows the empty-downloads item; otherwise one
 * DownloadItemRow-backed item is added per download. The shared selection state, manager, tracker
 * and page callbacks are passed through to the header and the rows.
 */
package net.jalvatec.features.myvideos.download

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.p2_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import co.cytadex.downloadmanager.controller.DownloadManager
import co.cytadex.product.presentation.fragments.relatedProduct.ListItemAccessor
import co.cytadex.product.presentation.fragments.relatedProduct.SelectorFunction
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import common.AppHooks
import net.jalvatec.features.favoritevideos.LazyItemContent
import storage.StorageStatus
import app.download.viewstate.DownloadViewState

/** LazyColumn content of the downloads list. */
class DownloadsLazyContent(
    private val headerLambda: ComposableLambdaImpl,
    private val selectedIds: SnapshotStateList<String>,
    private val analyticsTracker: AnalyticsTracker,
    private val downloadsState: State<DownloadViewState>,
    private val selectionModeState: MutableState<Boolean>,
    private val onItemClick: MutableState<StorageStatus>,
    private val onItemLongPress: MutableState<Boolean>,
    private val onSelectAll: MutableState<Boolean>,
    private val onCancelSelection: MutableState<Boolean>,
    private val modifier: Modifier,
    private val downloadManager: DownloadManager,
    private val clickHandler: DownloadsPageActions,
    private val onDismissLambda: Function1<*, *>,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        AppHooks.addNamedItem(p1, null, ComposableLambdaImpl(1402769948, LazyItemContent(headerLambda, 1), true), 3)
        AppHooks.addStickyHeader(
            p1,
            ComposableLambdaImpl(
                -571481816,
                DownloadsStickyHeader(
                    selectedIds, analyticsTracker, downloadsState, selectionModeState,
                    onItemClick, onItemLongPress, onSelectAll, onCancelSelection,
                ),
                true,
            ),
            3,
        )

        // Loading is checked first, so a loading state shows only the placeholder even if it
        // already holds downloads.
        if (downloadsState.value.isLoading) {
            AppHooks.addNamedItem(p1, null, DownloadPlaceholders.loadingLambda, 3)
        } else if (downloadsState.value.downloads.isEmpty()) {
            AppHooks.addNamedItem(p1, null, ComposableLambdaImpl(-1099405891, DownloadsItemContent(modifier), true), 3)
        } else {
            // The same list object feeds the item count, keys, content types and rows, so every
            // index resolves against one list.
            val downloadsList = downloadsState.value.downloads
            val keyFactory = p2_2(18)
            // LazyListScope.items takes the count, the key function, the content-type function and
            // the item content, in that order.
            p1.items(
                downloadsList.size,
                SelectorFunction(4, keyFactory, downloadsList),
                ListItemAccessor(downloadsList, 2),
                ComposableLambdaImpl(
                    2039820996,
                    DownloadItemRow(downloadsList, selectedIds, downloadManager, analyticsTracker, clickHandler, onDismissLambda, selectionModeState),
                    true,
                ),
            )
        }
    }
}
