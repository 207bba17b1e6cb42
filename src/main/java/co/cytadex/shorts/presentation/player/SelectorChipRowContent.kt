/*
 * Renders one chip per selector into the calling FlowRow, in list order. Each chip has weight 1f,
 * so the chips split each row's width evenly.
 */
package co.cytadex.shorts.presentation.player

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.chip.Chip
import co.cytadex.player.models.Selector
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipState
import net.jalvatec.commons.designsystem.newDs.components.primitive.chip.ChipVariant

/**
 * If selectedIndex matches no position, for example -1 or the list size, every chip stays in the
 * Enable state.
 */
class SelectorChipRowContent(
    val selectors: List<Selector<*>>,
    val labelOf: (Selector<*>) -> String,
    val selectedIndex: Int,
    val onSelect: (Selector<*>) -> Unit,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun FlowRowScope.invoke() {
        // Each click lambda is remembered per onSelect and selector. A recomposition with the same
        // pair reuses the same lambda, and the chip reports its own selector rather than an index.
        selectors.forEachIndexed { index, selector ->
            Chip(
                text = labelOf(selector),
                variant = ChipVariant.Select,
                state = if (index == selectedIndex) ChipState.Selected else ChipState.Enable,
                modifier = Modifier.weight(1f),
                onClick = remember(onSelect, selector) { { onSelect(selector) } },
            )
        }
    }
}
