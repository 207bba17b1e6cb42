/*
 * Lays out the settings sheet body as a padded, full-width column holding a quality selector group
 * and a speed selector group. Both groups read their options and selected key from
 * settingsState.value during composition, so a new settings state recomposes them. Quality picks
 * reach onQualitySelected through SelectionCallback with the selector's Int data. Speed picks
 * reach onSpeedSelected through a lambda with the Float data.
 */
package co.cytadex.shorts.presentation.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.jalvatec.R
import shorts.state.ShortsPlayerSettingsState
import app.design.tokens.DesignTokens

class ShortsBottomSheetContent(
    val theme: DesignTokens,
    val onQualitySelected: (Int) -> Unit,
    val onSpeedSelected: (Float) -> Unit,
    val settingsState: State<ShortsPlayerSettingsState>
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope): Unit = with(scope) {
        // Top padding and the gap between groups share spacing2md, so the first title sits as far
        // from the top edge as the groups sit from each other.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = theme.spacing.spacingSm,
                    end = theme.spacing.spacingSm,
                    top = theme.spacing.spacing2md,
                    bottom = theme.spacing.spacingMd,
                ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(theme.spacing.spacing2md)
        ) {
            SelectorOptions(
                title = stringResource(R.string.shorts_quality),
                selectors = settingsState.value.qualityOptions,
                selectorsSelectedKey = settingsState.value.selectedQuality,
                labelFor = { it.title },
                maxItemsInEachRow = 2,
                onItemSelected = SelectionCallback(onQualitySelected)
            )
            SelectorOptions(
                title = stringResource(R.string.shorts_speed),
                selectors = settingsState.value.speedOptions,
                selectorsSelectedKey = settingsState.value.selectedSpeed,
                labelFor = { it.title },
                maxItemsInEachRow = 6,
                onItemSelected = { onSpeedSelected(it.data) }
            )
        }
    }
}
