/*
 * Draws one entry in a list of downloads: a text column with title, subtitle and two stamps beside
 * a fixed-width thumbnail box. The composable keeps its own selected flag, copies the parent's
 * isDownloadSelected into it, and reports every local change through addToSelectedList. A tap
 * either opens the video through onClickVideo or toggles selection, and a long press calls
 * onDownloadLongPress and then selects the item. The downloadState parameter picks which state
 * view sits over the thumbnail, and each view's tap is turned into a DownloadClickState for
 * onClickDownload. In long-press mode an overlay and a SelectionCheckbox are drawn over the
 * thumbnail.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import co.cytadex.general.tools.buildDefaultImagePath
import co.cytadex.general.tools.buildImageUrl
import net.jalvatec.commons.designsystem.component.text.MasterCaption
import net.jalvatec.commons.designsystem.component.text.Stamp
import net.jalvatec.commons.designsystem.component.thumbnail.ThumbnailImage
import net.jalvatec.commons.designsystem.theme.ThemeColors
import net.jalvatec.domain.download.model.Download
import net.jalvatec.domain.download.model.DownloadStatus
import net.jalvatec.features.myvideos.download.utils.DownloadClickState
import pixelperfect.ppx

/**
 * The opt-in is for combinedClickable, which the row uses to tell a tap from a long press.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DownloadItem(
    download: Download,
    downloadState: DownloadStatus,
    downloadedMB: String,
    isLongPressMode: Boolean,
    isDownloadSelected: Boolean,
    modifier: Modifier = Modifier,
    height: Dp = 93f.ppx,
    onClickDownload: (downloadState: DownloadClickState, download: Download) -> Unit,
    onClickVideo: (download: Download) -> Unit,
    onDownloadLongPress: () -> Unit,
    addToSelectedList: (download: Download, isSelected: Boolean) -> Unit
) {
    // The result is null only for the first download type when the poster is null or empty. The
    // remember key is the download itself, because derivedStateOf reads no Compose state here, so
    // a new value comes only from a new download.
    val img by
        remember(download) {
            derivedStateOf {
                // Only the first download type uses its own poster; every other type uses episode images
                if (download.type.ordinal == 0) {
                    download.poster?.takeIf { it.isNotEmpty() }?.let {
                        buildImageUrl(
                            it
                        )
                    }
                } else {
                    buildDefaultImagePath("episodeImages", download.poster.orEmpty())
                }
            }
        }
    // This flag comes from the status carried on download, not from the downloadState parameter.
    // It is rebuilt when that status changes, so taps can play the item only once it is COMPLETE.
    val canStartPlayer = remember(download.status) {
        mutableStateOf(download.status == DownloadStatus.COMPLETE)
    }
    // Not keyed, so the local flag survives recomposition. Between changes of isDownloadSelected,
    // only the click handlers below change it.
    val isSelected = remember { mutableStateOf(false) }

    // A LaunchedEffect runs after composition, so the first frame shows the item unselected even
    // when the parent already has it selected.
    LaunchedEffect(key1 = isDownloadSelected) {
        isSelected.value = isDownloadSelected
    }
    // In long-press mode the background switches to the selection overlay colour, which marks the
    // row as being in selection.
    Row(
        modifier = modifier
                    .fillMaxWidth()
                    .height(height)
                    .padding(bottom = 4f.ppx)
                    .background(
                        if (isLongPressMode)
                            ThemeColors.selectionOverlay
                        else
                            ThemeColors.background,
                        shape = RectangleShape
                    )
                    .combinedClickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = {
                            if (canStartPlayer.value && !isLongPressMode) {
                                // Trace: a COMPLETE download tapped outside long-press mode plays.
                                // A DOWNLOADING one tapped outside that mode falls to the else
                                // branch and toggles its selection instead.
                                onClickVideo.invoke(download)
                            } else {
                                isSelected.value =
                                    !isSelected.value
                                // The flag is flipped first so the parent gets the new value, e.g.
                                // false becomes true and addToSelectedList(download, true) runs.
                                addToSelectedList(download, isSelected.value)
                            }
                        },
                        onLongClick = {
                            onDownloadLongPress.invoke()
                            isSelected.value = true
                            addToSelectedList(download, isSelected.value)
                        },
                    ),
        horizontalArrangement = Arrangement.End
    ) {
        // Weight 1f gives this column whatever width the 166-wide thumbnail box leaves in the row.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .padding(end = 8f.ppx),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.End
            ) {
                // Titles are cut at two lines so long names fit the fixed row height.
                MasterCaption(
                    title = download.title,
                    subTitle = download.serialSpecialTitle,
                    titleMaxLines = 2,
                )
            }


            Row(
                modifier = Modifier.padding(top = 2f.ppx)
            ) {
                // Only this first stamp has horizontal padding, which also keeps a gap before the
                // quality stamp.
                Stamp(
                    text = download.totalSizePrettyPersian,
                    modifier = Modifier
                        .padding(horizontal = 2f.ppx),
                    backgroundColor = ThemeColors.stampBackground,
                    shape = RoundedCornerShape(2f.ppx)
                )
                Stamp(
                    text = download.quality,
                    backgroundColor = ThemeColors.stampBackground,
                    shape = RoundedCornerShape(2f.ppx)
                )
            }

        }

        // Children of this Box draw in order: the thumbnail, then any state view, then the
        // selection overlay and checkbox, so each later one sits on top.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(166f.ppx)
                .padding(end = 8f.ppx)
                .border(
                    width = 1f.ppx,
                    color = ThemeColors.divider,
                ),
            contentAlignment = Alignment.Center
        ) {
            // A null image becomes an empty string for the thumbnail.
            ThumbnailImage(
                imageRes = img ?: "",
                duration = download.formattedDuration,
                modifier = Modifier.fillMaxWidth(),
                cornerShape = RoundedCornerShape(0f.ppx),
                contentScale = ContentScale.Crop
            )
            // Preparing and downloading both report PAUSED, a request to pause. A paused item
            // reports RETRY and an errored one reports ERROR_RETRY. Any other status, such as
            // COMPLETE, draws no control over the thumbnail.
            // The state views take taps outside selection only, as their twins in DownloadStatesComponent.kt do.
            when (downloadState) {
                // Preparing and downloading forward the Download that the state view hands back
                // through its callback.
                DownloadStatus.PREPARING -> ShowPreparingDownload(
                    download = download,
                    downloadedMB = downloadedMB,
                    isRestricted = !isLongPressMode,
                    onClickDownload = {
                        onClickDownload(DownloadClickState.PAUSED, it)
                    }
                )

                DownloadStatus.DOWNLOADING -> ShowDownloadingProgress(
                    download = download,
                    downloadedMB = downloadedMB,
                    isRestricted = !isLongPressMode,
                    onClickDownload = {
                        onClickDownload(DownloadClickState.PAUSED, it)
                    }
                )

                // Paused and error ignore the callback argument and always send this row's own
                // download.
                DownloadStatus.PAUSED -> ShowDownloadPaused(
                    download = download,
                    isRestricted = !isLongPressMode,
                    onClickDownload = {
                        onClickDownload(DownloadClickState.RETRY, download)
                    }
                )

                DownloadStatus.ERROR -> ShowDownloadFailed(
                    download = download,
                    isRestricted = !isLongPressMode,
                    onClickDownload = {
                        onClickDownload(DownloadClickState.ERROR_RETRY, download)
                    }
                )

                else -> {}
            }
            // The overlay fills the box after the state views, so it covers them while the
            // checkbox marks this item.
            if (isLongPressMode) {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(ThemeColors.selectionOverlay, RectangleShape))
                SelectionCheckbox(
                    isSelected = isSelected.value,
                    modifier = Modifier.align(Alignment.TopEnd)
                )
            }
        }
    }
}

/**
 * Shows the selection state of one item and takes no input of its own. Selection changes come from
 * the row's click handlers.
 */
@Composable
fun SelectionCheckbox(
    isSelected: Boolean,
    modifier: Modifier = Modifier
) {
    // Padding goes before background and border, so a 40-wide box with 10 padding on each side
    // paints only its inner 20 square.
    Box(
        modifier = modifier
            .size(40f.ppx)
            .padding(10f.ppx)
            .background(
                if (isSelected) ThemeColors.primary else ThemeColors.outline,
                RoundedCornerShape(2f.ppx)
            )
            .border(
                1f.ppx,
                ThemeColors.outline,
                RoundedCornerShape(2f.ppx)
            )
    ) {
        // With onCheckedChange set to null, the Checkbox only draws the checked state it is given.
        Checkbox(
            checked = isSelected,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(
                checkedColor = ThemeColors.primary,
                uncheckedColor = ThemeColors.background,
                checkmarkColor = ThemeColors.onPrimary
            )
        )
    }
}
