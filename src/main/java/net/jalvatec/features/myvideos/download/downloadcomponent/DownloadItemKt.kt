/*
 * Renders one row of a downloads list: title and size/quality badges on one side, and a bordered
 * thumbnail on the other with a status overlay, plus a tinted cover and checkbox while the list is
 * in expanded (selection) mode. The row keeps its own selected flag, seeded from isEnabled and
 * changed by taps or a long press, and reports every change through addToSelectedList, so the
 * caller holds the real selection list. A plain tap outside selection mode opens the video only
 * when its status is complete. Overlay actions go through onClickDownload.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.readmore.IconText
import labels.showLabelPair
import net.jalvatec.domain.download.model.Download
import net.jalvatec.domain.download.model.DownloadStatus
import theme.ColorPalette
import thumbnails.EpisodeImageItem

/**
 * The row height comes from elevation, so the thumbnail box, which fills the row height, scales
 * with it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DownloadItem(
    download: Download,
    downloadState: DownloadStatus,
    downloadedMB: String,
    isExpanded: Boolean,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
    elevation: Dp = 93.dp,
    onClickDownload: (video: Download, isPlugSeen: Boolean) -> Unit,
    onClickVideo: (video: Download) -> Unit,
    onDownloadLongPress: () -> Unit,
    addToSelectedList: (download: Download, isAdded: Boolean) -> Unit,
) {
    // The thumbnail source comes from speedText. Because remember is keyed on download, a Download
    // that is not equal to the previous one discards the cached value and computes it again.
    val drawDownloadItem by remember(download) {
        derivedStateOf { speedText(download) }
    }
    // This is keyed on download.status, not on the downloadState parameter, so tap-to-play follows
    // the model's status even when the overlay shows a different state.
    val drawCompleteIcon by remember(download.status) {
        mutableStateOf(download.status == DownloadStatus.COMPLETE)
    }
    // Starts false. The effect below then replaces it with isEnabled after the first composition
    // and again each time isEnabled changes.
    var selected by remember {
        mutableStateOf(false)
    }
    LaunchedEffect(key1 = isEnabled) {
        selected = isEnabled
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(elevation)
            .padding(bottom = 4.dp)
            .background(if (isExpanded) ColorPalette.Maroon else ColorPalette.Transparent)
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onLongClick = {
                    onDownloadLongPress()
                    selected = true
                    addToSelectedList(download, true)
                },
                onClick = {
                    if (isExpanded) {
                        // The flag is flipped first, so the new value is what gets reported;
                        // selecting and then deselecting sends true and then false.
                        selected = !selected
                        addToSelectedList(download, selected)
                    } else if (drawCompleteIcon) {
                        // Outside selection mode, taps on rows that are not complete do nothing.
                        // The long press above always sets selected and reports true, even when
                        // the row was already selected.
                        onClickVideo(download)
                    }
                },
            ),
        horizontalArrangement = Arrangement.End,
    ) {
        // weight(1F) gives this column whatever width is left after the fixed 166dp thumbnail box.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1F)
                .padding(end = 8.dp),
            horizontalAlignment = Alignment.End,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.End,
            ) {
                showLabelPair(
                    titleText = download.title,
                    labelText = download.serialSpecialTitle,
                    maxLines = 2,
                )
            }
            Row(
                modifier = Modifier
                    .padding(top = 2.dp),
            ) {
                IconText(
                    modifier = Modifier.padding(horizontal = 2.dp),
                    text = download.totalSizePrettyPersian,
                    color = ColorPalette.Silver,
                    shape = RoundedCornerShape(2.dp),
                )
                IconText(
                    text = download.quality,
                    color = ColorPalette.Silver,
                    shape = RoundedCornerShape(2.dp),
                )
            }
        }
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(166.dp)
                .padding(end = 8.dp)
                .border(
                    border = BorderStroke(1.dp, ColorPalette.Slate),
                    shape = RectangleShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // A null from speedText becomes an empty source string.
            EpisodeImageItem(
                imageSource = drawDownloadItem ?: "",
                formattedDuration = download.formattedDuration,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(0.dp),
                contentScale = ContentScale.Fit,
            )
            // PREPARING and DOWNLOADING always pass true as the second argument. PAUSED and FAILED
            // pass on whatever boolean their overlay supplies, together with this row's download.
            // Any other status, such as COMPLETE, draws no overlay.
            when (downloadState) {
                DownloadStatus.PREPARING ->
                    ShowPreparingDownload(
                        download = download,
                        downloadedMB = downloadedMB,
                        isExpanded = isExpanded,
                    ) { onClickDownload(it, true) }

                DownloadStatus.DOWNLOADING ->
                    ShowDownloadingProgress(
                        download = download,
                        downloadedMB = downloadedMB,
                        isExpanded = isExpanded,
                    ) { onClickDownload(it, true) }

                DownloadStatus.PAUSED -> ShowDownloadPaused(download, isExpanded) {
                    onClickDownload(download, it)
                }

                DownloadStatus.FAILED -> ShowDownloadFailed(download, isExpanded) {
                    onClickDownload(download, it)
                }

                else -> Unit
            }
            // Drawn after the status overlays, so the Box stacks the tint and checkbox above them.
            if (isExpanded) {
                // Selection overlay over the thumbnail, with the checkbox in the top end corner
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ColorPalette.Maroon),
                )
                // This checkbox only displays state; the row's click handler changes selected.
                SelectionCheckbox(
                    checked = selected,
                    modifier = Modifier.align(Alignment.TopEnd),
                )
            }
        }
    }
}

/**
 * Passing null as onCheckedChange leaves the Material Checkbox with no toggle handler, so the box
 * reacts only to the checked value it is given.
 */
@Composable
fun SelectionCheckbox(
    checked: Boolean,
    modifier: Modifier,
) {
    // Size 40dp minus 10dp of padding on each side leaves a 20dp square. Its fill is Accent when
    // checked and Outline when not, with an Outline border either way.
    Box(
        modifier = modifier
            .size(40.dp)
            .padding(10.dp)
            .background(
                if (checked) ColorPalette.Accent else ColorPalette.Outline,
                RoundedCornerShape(2.dp),
            )
            .border(1.dp, ColorPalette.Outline, RoundedCornerShape(2.dp)),
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(
                checkedColor = ColorPalette.Accent,
                uncheckedColor = ColorPalette.Transparent,
                checkmarkColor = ColorPalette.OnAccent,
            ),
        )
    }
}
