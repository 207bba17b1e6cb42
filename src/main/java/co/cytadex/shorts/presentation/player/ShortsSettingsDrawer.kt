/*
 * Renders a scrollable list of full-width select chips for one settings panel. The Quality panel
 * lists quality options, and every other panel lists the filtered speed options. Each chip's
 * selected state is derived from settingsState, and its click forwards the option's data to the
 * matching callback.
 */
package co.cytadex.shorts.presentation.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.chip.Chip
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipState
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipVariant
import shorts.state.ShortsPlayerSettingsState
import app.design.tokens.DesignTokens

class ShortsSettingsDrawer(
    val theme: DesignTokens,
    val panel: ShortsSettingsPanel,
    val settingsState: State<ShortsPlayerSettingsState>,
    val onQualitySelected: (Int) -> Unit,
    val onSpeedSelected: (Float) -> Unit
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope): Unit = with(scope) {
        // verticalScroll lets long option lists scroll inside the column.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(theme.spacing.spacingXs)
        ) {
            when(panel) {
                ShortsSettingsPanel.Quality -> {
                    settingsState.value.qualityOptions.forEach {
                        Chip(
                            it.title,
                            Modifier.fillMaxWidth(),
                            ChipVariant.Select,
                            state = if (it.title == settingsState.value.selectedQuality || (settingsState.value.selectedQuality.isBlank() && it.isActive)) ChipState.Selected else ChipState.Enable,
                            onClick = { onQualitySelected(it.data) }
                        )
                    }
                }
                else -> {
                    // Only speed options whose Float data is contained in playbackSpeeds get a
                    // chip; other speeds in the state are not shown. The selection rule is the
                    // same as for quality, using selectedSpeed.
                    settingsState.value.speedOptions.filter { playbackSpeeds.contains(it.data) }.forEach {
                        Chip(
                            it.title,
                            Modifier.fillMaxWidth(),
                            ChipVariant.Select,
                            state = if (it.title == settingsState.value.selectedSpeed || (settingsState.value.selectedSpeed.isBlank() && it.isActive)) ChipState.Selected else ChipState.Enable,
                            onClick = { onSpeedSelected(it.data) }
                        )
                    }
                }
            }
        }
    }
}
