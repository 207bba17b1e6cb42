/*
 * Renders the information panel for a short video, either as a right-to-left drawer or as a modal
 * bottom sheet. ShortInfoSheet works out a view-count line once. It then hands the video and that
 * line to ShortDetailsSection: directly in the sheet case, or through ShortsScreenContent in the
 * drawer case. ShortDetailsSection stacks the title, an optional program row, the description, the
 * view count and the tags, and skips any of them that are blank or empty. Colours, spacing and
 * type come from design tokens, either read from ProductThemeHolder.themeLocal or passed in.
 */
package co.cytadex.shorts.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import app.brush.ProductThemeHolder
import app.design.tokens.DesignTokens
import formatting.formatViewCount
import app.ui.logo.LogoImage
import shortvideo.model.ShortVideo
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheet
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheetHeight
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheetType
import net.jalvatec.commons.designsystem.newDs.components.drawer.Drawer

/**
 * Program header row with the logo on one side and the program title filling the rest of the
 * width.
 */
@Composable
fun ProgramTitleRow(
    shortsData: ShortVideo,
    onProgramClick: (String) -> Unit
) {
    val selectedTitle = shortsData.programTitle
    val tokens = ProductThemeHolder.themeLocal.current
    val dimens = tokens.dimens
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dimens.radiusSmall))
            .clickable(enabled = !shortsData.programId.isBlank()) {
                onProgramClick(shortsData.programId)
            },
        horizontalArrangement = Arrangement.spacedBy(tokens.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LogoImage(
            url = shortsData.programImageUrl,
            contentDescription = selectedTitle,
            modifier = Modifier
                .size(dimens.avatar)
                .clip(RoundedCornerShape(dimens.radiusMedium)),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives the title all the width left after the logo and the spacing, and long
        // titles are cut to one line with an ellipsis instead of pushing the logo out of the row.
        Text(
            text = selectedTitle,
            modifier = Modifier.weight(1f),
            color = tokens.colors.text.primary,
            textAlign = TextAlign.Right,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = tokens.typography.caption
        )
    }
}

/**
 * Chooses the container by isDrawer. Only the drawer path forwards onProgramClick, so the program
 * row can never appear in the bottom sheet.
 */
@Composable
fun ShortInfoSheet(
    shortsData: ShortVideo,
    isDrawer: Boolean,
    onDismissRequest: () -> Unit,
    onWatchFullEpisodeClick: () -> Unit,
    onTagClick: (String) -> Unit,
    onProgramClick: (String) -> Unit
) {
    val viewCount = shortsData.viewCount
    val tokens = ProductThemeHolder.themeLocal.current
    val description = shortsData.description
    // Compact view count, capped to Int range before formatting
    val formattedViewCount = remember(viewCount) {
        // Example: a viewCount of 5,000,000,000 is capped to 2,147,483,647 before formatting. A
        // null, zero or negative count reaches formatViewCount as null. Keying remember on
        // viewCount means the formatting runs again only when the count changes.
        formatViewCount(
            viewCount?.takeIf { it > 0L }?.coerceAtMost(Int.MAX_VALUE.toLong())?.toInt(),
            null
        )
    }
    // The display line is empty when the count is missing or not positive. Otherwise it is the
    // formatted text, or, if formatting gives a blank string, the shorts_view_count resource
    // filled with the full, uncapped Long digits.
    val b = viewCount?.takeIf { it > 0L }?.let {
        if (formattedViewCount.isBlank()) {
            stringResource(R.string.shorts_view_count, it.toString())
        } else {
            formattedViewCount
        }
    } ?: ""
    if (isDrawer) {
        val titleText = stringResource(R.string.shorts_more_info)
        Drawer(
            titleText = titleText,
            onDismissRequest = onDismissRequest,
            layoutDirection = LayoutDirection.Rtl,
            content = {
                ShortsScreenContent(
                    tokens,
                    shortsData,
                    b,
                    onTagClick,
                    onProgramClick,
                    onWatchFullEpisodeClick
                )
            }
        )
    } else {
        // titleBarAction is passed true only when fullEpisodeId is non-blank. The drawer path, by
        // contrast, places WatchFullEpisodeButton below the details with no such check.
        BottomSheet(
            onDismissRequest = onDismissRequest,
            type = BottomSheetType.Modal,
            height = BottomSheetHeight.Content,
            titleBarAction = !shortsData.fullEpisodeId.isBlank(),
            mainActionButtonState = false,
            actionButton = {
                WatchFullEpisodeButton(tokens, onWatchFullEpisodeClick)
            },
            direction = LayoutDirection.Rtl,
            content = {
                ShortDetailsSection(
                    shortsData = shortsData,
                    subtitle = description,
                    details = b,
                    onTagClick = onTagClick,
                    modifier = Modifier.padding(horizontal = tokens.spacing.large)
                )
            }
        )
    }
}

/**
 * The content aligns to the end edge. Each optional block is skipped when its input is blank, so
 * callers can pass empty strings for a missing description or count. The program row needs both a
 * non-null callback and a non-blank programTitle.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ShortDetailsSection(
    shortsData: ShortVideo,
    subtitle: String,
    details: String,
    onTagClick: (String) -> Unit,
    modifier: Modifier,
    onProgramClick: ((String) -> Unit)? = null
) {
    val tokens = ProductThemeHolder.themeLocal.current
    val text2 = tokens.typography
    val dimens = tokens.spacing
    val colors = tokens.colors.text
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimens.large),
        horizontalAlignment = Alignment.End
    ) {
        Text(
            text = shortsData.title,
            modifier = Modifier.fillMaxWidth(),
            color = colors.primary,
            textAlign = TextAlign.Right,
            style = text2.title
        )
        if (onProgramClick != null && !shortsData.programTitle.isBlank()) {
            ProgramTitleRow(shortsData, onProgramClick)
        }
        if (!subtitle.isBlank()) {
            Text(
                text = subtitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimens.small),
                color = colors.secondary,
                textAlign = TextAlign.Right,
                style = text2.body
            )
        }
        if (!details.isBlank()) {
            Text(
                text = details,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimens.small, vertical = dimens.xSmall),
                color = colors.secondary,
                textAlign = TextAlign.Right,
                style = text2.body
            )
        }
        // Tags wrap onto new rows with equal gaps in both directions. Each tag text is its own
        // click target and passes its own string to onTagClick.
        if (shortsData.tags.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dimens.medium),
                verticalArrangement = Arrangement.spacedBy(dimens.medium)
            ) {
                shortsData.tags.forEach { tag ->
                    Text(
                        text = tag,
                        modifier = Modifier.clickable { onTagClick(tag) },
                        color = colors.secondary,
                        style = text2.caption
                    )
                }
            }
        }
    }
}

/**
 * Drawer body: the details section with program clicks enabled, followed by the full-width
 * watch-episode button.
 */
@Composable
private fun ShortsScreenContent(
    tokens: DesignTokens,
    shortsData: ShortVideo,
    details: String,
    onTagClick: (String) -> Unit,
    onProgramClick: (String) -> Unit,
    onWatchFullEpisodeClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ShortDetailsSection(
            shortsData = shortsData,
            subtitle = shortsData.description,
            details = details,
            onTagClick = onTagClick,
            modifier = Modifier.padding(horizontal = tokens.spacing.large),
            onProgramClick = onProgramClick
        )
        WatchFullEpisodeButton(tokens, onWatchFullEpisodeClick)
    }
}

/**
 * Full-width button inset by the large spacing on both sides. Both the sheet's action slot and the
 * drawer body use it.
 */
@Composable
private fun WatchFullEpisodeButton(
    tokens: DesignTokens,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = tokens.spacing.large)
    ) {
    }
}
