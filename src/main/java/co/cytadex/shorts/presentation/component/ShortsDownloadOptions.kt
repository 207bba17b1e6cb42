/*
 * Shows download quality choices for a short video, in a drawer when isEnabled is true and in a
 * bottom sheet otherwise. Options load asynchronously through loadOptions. The loaded list, a
 * failure flag and a retry counter are passed as state to DownloadOptionsContent. All state is
 * keyed on the video id, so a different video starts fresh. downloadSizeLabel supplies each row's
 * description.
 */
package co.cytadex.shorts.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import co.cytadex.product.presentation.component.DownloadOptionsContent
import download.quality.DownloadQuality
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheet
import net.jalvatec.commons.designsystem.newDs.components.drawer.Drawer
import shortvideo.model.ShortVideo
import app.brush.ProductThemeHolder
import java.util.concurrent.CancellationException

@Composable
fun ShortsDownloadOptions(
    item: ShortVideo,
    isEnabled: Boolean,
    loadOptions: suspend (ShortVideo) -> List<DownloadQuality>,
    onSelected: (DownloadQuality) -> Unit,
    onDismissRequest: () -> Unit
) {
    val options = remember(item.shortVideoId) { mutableStateOf<List<DownloadQuality>?>(null) }
    val failed = remember(item.shortVideoId) { mutableStateOf(false) }
    val retryTrigger = remember(item.shortVideoId) { mutableStateOf(0) }
    val selected = remember(item.shortVideoId) { mutableStateOf(false) }
    // Nothing resets selected for the same video, so later taps are ignored until the video id
    // changes.
    val handleSelection = remember(selected, onSelected) {
        { option: DownloadQuality ->
            // Only the first pick is forwarded
            if (!selected.value) {
                selected.value = true
                onSelected(option)
            }
        }
    }

    // Reruns whenever the video id or retryTrigger changes; for example, retryTrigger going from 0
    // to 1 starts a new load with results cleared.
    LaunchedEffect(item.shortVideoId, retryTrigger.value) {
        options.value = null
        failed.value = false
        try {
            options.value = loadOptions(item)
        } catch (e: Exception) {
            // Cancellation is rethrown so a restarted or abandoned load stops instead of setting
            // failed.
            if (e is CancellationException) throw e
            failed.value = true
        }
    }

    val tokens = ProductThemeHolder.themeLocal.current
    val title = stringResource(id = R.string.shorts_download_quality)
    val sheetContent: @Composable () -> Unit = {
        DownloadOptionsContent(
            tokens = tokens,
            isDrawer = isEnabled,
            onSelected = handleSelection,
            title = title,
            options = options,
            error = failed,
            retryTrigger = retryTrigger
        )
    }

    if (isEnabled) {
        Drawer(
            title = title,
            onDismissRequest = onDismissRequest,
            content = { sheetContent() }
        )
    } else {
        BottomSheet(
            onDismissRequest = onDismissRequest,
            content = { sheetContent() }
        )
    }
}

@Composable
fun downloadSizeLabel(quality: DownloadQuality): String {
    // Downloaded qualities show a fixed label instead of their size.
    return if (quality.isDownloaded) {
        stringResource(id = R.string.downloaded)
    } else {
        stringResource(id = R.string.shorts_download_size, quality.sizeInPersian)
    }
}
