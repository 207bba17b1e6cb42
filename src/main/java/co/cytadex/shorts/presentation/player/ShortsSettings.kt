/*
 * Renders playback quality and speed choices as wrapping rows of filter chips. Both can appear
 * together in a modal bottom sheet, or one at a time in a drawer chosen by the panel argument.
 * Each container collects the settings StateFlow with the lifecycle and feeds its option lists and
 * selected keys into the shared SelectorOptions. SelectorOptions marks one chip as selected and
 * forwards taps. Chip taps call only the selection callbacks, and closing always goes through
 * onDismissRequest.
 */
package co.cytadex.shorts.presentation.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import co.cytadex.player.models.Selector
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheet
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheetHeight
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheetType
import net.jalvatec.commons.designsystem.newDs.components.drawer.Drawer
import app.brush.LocalProductTheme as LocalDesignTokens
import shorts.state.ShortsPlayerSettingsState

/**
 * Shows a title header followed by one chip per selector, with at most one chip highlighted. The
 * selected key is compared with each selector's title, so a title match wins over the isActive
 * flag. For example, titles "0.5x" and "1x" with key "2x" and the second one marked active give
 * index 1. If neither test matches, selectedIndex is -1 and no chip is selected. Tapping a chip
 * passes the whole selector to onItemSelected, even when that chip is already selected.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun <T> SelectorOptions(
    title: String,
    selectors: List<Selector<T>>,
    selectorsSelectedKey: String,
    labelFor: (Selector<T>) -> String,
    maxItemsInEachRow: Int,
    onItemSelected: (Selector<T>) -> Unit
) {
    val theme = LocalDesignTokens.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(theme.spacing.medium),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(theme.sizes.headerHeight),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = theme.colors.content.primary,
                textAlign = TextAlign.Start,
                style = theme.typography.subtitle,
            )
        }
        // First selector that carries the selected title, else the first active one; -1 when none matches
        val selectedIndex = selectors.indexOfFirst { it.title == selectorsSelectedKey }
            .takeIf { it >= 0 } ?: selectors.indexOfFirst { it.isActive }
        // With maxItemsInEachRow at Int.MAX_VALUE, as every caller here passes, chips wrap only
        // when the row runs out of width.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(theme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(theme.spacing.medium),
            maxItemsInEachRow = maxItemsInEachRow,
        ) {
            // Comparing indexes rather than selectors means duplicate titles still highlight only
            // the first match.
            selectors.forEachIndexed { index, selector ->
                FilterChip(
                    selected = index == selectedIndex,
                    onClick = { onItemSelected(selector) },
                    label = { Text(labelFor(selector)) },
                )
            }
        }
    }
}

/**
 * Modal sheet showing quality and speed together. State is collected with the lifecycle, so
 * collection pauses while the owner is below STARTED, and callbacks receive selector.data, not
 * the title.
 */
@Composable
fun SettingsSheet(
    settingsState: StateFlow<ShortsPlayerSettingsState>,
    onDismissRequest: () -> Unit,
    onPlaybackSpeedSelected: (Float) -> Unit,
    onPlaybackQualitySelected: (Int) -> Unit
) {
    val theme = LocalDesignTokens.current
    val playerSettingsState by settingsState.collectAsStateWithLifecycle()

    // Content height sizes the sheet to fit both groups; with no close button, closing relies on
    // onDismissRequest.
    BottomSheet(
        onDismissRequest = onDismissRequest,
        type = BottomSheetType.Modal,
        height = BottomSheetHeight.Content,
        hasCloseButton = false,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = theme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(theme.spacing.medium),
        ) {
            // Quality selectors carry Int data, which is forwarded unchanged to the quality
            // callback.
            SelectorOptions(
                title = stringResource(R.string.shorts_quality),
                selectors = playerSettingsState.qualityOptions,
                selectorsSelectedKey = playerSettingsState.selectedQuality,
                labelFor = { it.title },
                maxItemsInEachRow = Int.MAX_VALUE,
                onItemSelected = { selector -> onPlaybackQualitySelected(selector.data) },
            )

            // Speed selectors carry Float data, yet the selected speed is matched by its title
            // string, not by its value.
            SelectorOptions(
                title = stringResource(R.string.shorts_speed),
                selectors = playerSettingsState.speedOptions,
                selectorsSelectedKey = playerSettingsState.selectedSpeed,
                labelFor = { it.title },
                maxItemsInEachRow = Int.MAX_VALUE,
                onItemSelected = { selector -> onPlaybackSpeedSelected(selector.data) },
            )
        }
    }
}

/**
 * Drawer showing only the group named by panel: Quality shows quality options, and every other
 * panel value falls through to speed. The drawer title and the section header inside it use the
 * same string resource, so the name appears twice. Unlike the sheet's column, this column sets no
 * vertical spacing.
 */
@Composable
fun SettingsDrawer(
    panel: ShortsSettingsPanel,
    settingsState: StateFlow<ShortsPlayerSettingsState>,
    onDismissRequest: () -> Unit,
    onPlaybackSpeedSelected: (Float) -> Unit,
    onPlaybackQualitySelected: (Int) -> Unit
) {
    val theme = LocalDesignTokens.current
    val playerSettingsState by settingsState.collectAsStateWithLifecycle()

    Drawer(
        stringResource(
            if (panel == ShortsSettingsPanel.Quality) R.string.shorts_quality else R.string.shorts_speed,
        ),
        onDismissRequest,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = theme.spacing.medium),
        ) {
            if (panel == ShortsSettingsPanel.Quality) {
                SelectorOptions(
                    title = stringResource(R.string.shorts_quality),
                    selectors = playerSettingsState.qualityOptions,
                    selectorsSelectedKey = playerSettingsState.selectedQuality,
                    labelFor = { it.title },
                    maxItemsInEachRow = Int.MAX_VALUE,
                    onItemSelected = { selector -> onPlaybackQualitySelected(selector.data) },
                )
            } else {
                SelectorOptions(
                    title = stringResource(R.string.shorts_speed),
                    selectors = playerSettingsState.speedOptions,
                    selectorsSelectedKey = playerSettingsState.selectedSpeed,
                    labelFor = { it.title },
                    maxItemsInEachRow = Int.MAX_VALUE,
                    onItemSelected = { selector -> onPlaybackSpeedSelected(selector.data) },
                )
            }
        }
    }
}

/**
 * Fixed playback rates in ascending order, from half speed to double speed.
 */
internal val playbackSpeeds = listOf(0.5f, 1f, 1.5f, 2f)
