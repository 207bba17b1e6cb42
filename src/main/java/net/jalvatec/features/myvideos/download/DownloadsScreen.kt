package net.jalvatec.features.myvideos.download

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import org.koin.compose.koinInject
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.download.viewstate.DownloadViewState
import co.cytadex.downloadmanager.controller.DownloadManager
import co.cytadex.navigation.model.player.DownloadPlayerNavigationModel
import net.jalvatec.R
import net.jalvatec.commons.designsystem.theme.ThemeColors
import net.jalvatec.domain.download.model.Download
import net.jalvatec.domain.download.model.TYPE
import net.jalvatec.features.myvideos.download.downloadcomponent.BottomSheetDeleteVideo
import net.jalvatec.features.myvideos.download.downloadcomponent.DownloadItem
import net.jalvatec.features.myvideos.download.downloadcomponent.showDownloadsHeader
import net.jalvatec.features.myvideos.download.downloadcomponent.StorageInfo
import org.koin.androidx.compose.koinViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The library's downloads list under the given header (written from its callers: the list content, sticky
 * header, rows and delete sheet of the compiled screen): the storage summary, then the downloads of the media3
 * store, newest first, each in the first commit's `DownloadItem` row (when the phone's storage runs low, a warning whose link opens the storage sheet). A finished download plays on tap; a long press starts selecting, and the selected ones
 * are deleted from the delete sheet.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun DownloadsScreen(
    headerComposable: @Composable () -> Unit,
    onClickVideo: (DownloadPlayerNavigationModel) -> Unit,
    onClickShowPhoneStorage: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DownloadsViewModel = koinViewModel(),
    analytics: AnalyticsTracker = koinInject(),
) {
    LaunchedEffect(viewModel) { viewModel.enableDownloadListener() }
    val state by viewModel.sharedStateEvents.collectAsState(DownloadViewState())
    val storage by viewModel.storageState.collectAsState()
    val selectedIds = remember { mutableStateListOf<String>() }
    val selectionMode = remember { mutableStateOf(false) }
    val deleteSheetVisible = remember { mutableStateOf(false) }
    val lowStorageSheetVisible = remember { mutableStateOf(false) }
    val selectAll = remember { mutableStateOf(false) }
    val currentState = rememberUpdatedState(state)
    val deleteSheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    LazyColumn(modifier = modifier) {
        item { headerComposable() }
        stickyHeader {
            showDownloadsHeader(
                isSelecting = selectionMode.value,
                selectedCount = selectedIds.size,
                storage = storage,
                // the delete and the quit report themselves, as the first commit's sticky header (DownloadsStickyHeader) has them
                onClickDelete = { deleteSheetVisible.value = true; analytics.trackEvent("download_delete_attempt") },
                onClickSelectAll = SelectAllAction(analytics, selectAll, currentState, selectedIds),
                onClickQuitRemoveMode = { selectionMode.value = false; selectedIds.clear(); analytics.trackEvent("download_delete_cancel") },
                onShowStorageDetailBottomSheet = { lowStorageSheetVisible.value = true },
            )
        }
        if (state.isLoading) {
            item(content = ComposableSingletonsDownloadsScreen.lambda_1)
        } else if (state.list.isEmpty()) {
            item { Text(stringResource(R.string.empty_episode_download_list), color = ThemeColors.textPrimary, modifier = Modifier.padding(16.dp)) }
        } else {
            items(state.list, key = { it.id }) { download ->
                // the first commit's row: a tap plays a finished one (else selects), its control pauses, resumes or restarts
                DownloadItem(
                    download = download,
                    downloadState = download.status,
                    downloadedMB = download.downloadedPrettySize,
                    isLongPressMode = selectionMode.value,
                    isDownloadSelected = download.id in selectedIds,
                    onClickDownload = DownloadActionHandler(0, koinInject<DownloadManager>(), analytics),
                    onClickVideo = { onClickVideo(it.toNavigationModel()) },
                    onDownloadLongPress = { selectionMode.value = true },
                    addToSelectedList = DownloadSelectionToggle(selectedIds, selectionMode),
                )
            }
        }
    }

    // the low-storage sheet: the phone's free space, this app's downloads and the rest, and the phone's storage settings
    if (lowStorageSheetVisible.value) {
        ModalBottomSheet(onDismissRequest = { lowStorageSheetVisible.value = false }) {
            StorageInfo(storage, onClickShowPhoneStorage = { lowStorageSheetVisible.value = false; onClickShowPhoneStorage() })
        }
    }

    if (deleteSheetVisible.value) {
        ModalBottomSheet(onDismissRequest = { deleteSheetVisible.value = false }, sheetState = deleteSheetState) {
            BottomSheetDeleteVideo(
                // the compiled sheet's order: the sheet's flag (cleared once it hides), then selection mode
                onClickDeleteBottomSheet = DeleteConfirmAction(deleteSheetState, deleteSheetVisible, selectionMode, selectedIds,
                    koinInject(), analytics, scope),
                onClickQuitBottomSheet = { deleteSheetVisible.value = false },
                count = selectedIds.size,
            )
        }
    }
}

/** Hides the sheet, then clears [isVisible] once it is gone (written from its callers: the compiled delete and close actions). */
@OptIn(ExperimentalMaterial3Api::class)
fun hideRemoveVideoBottomSheet(scope: CoroutineScope, sheetState: SheetState, isVisible: MutableState<Boolean>) {
    scope.launch { sheetState.hide() }.invokeOnCompletion { if (!sheetState.isVisible) isVisible.value = false }
}

/** Whether the screen's remove (selection) mode is on (written from its caller, the compiled quit action `ShortsCounterAction`). */
fun isInRemoveMode(removeMode: MutableState<Boolean>): Boolean = removeMode.value

/** What the player opens for a downloaded item: the media's local copy is found by its link in the download cache. */
private fun Download.toNavigationModel() =
    DownloadPlayerNavigationModel(nid = nid, alias = alias, quality = quality, playUri = playUri, poster = poster, title = title, isClip = type == TYPE.ARCHIVE)

