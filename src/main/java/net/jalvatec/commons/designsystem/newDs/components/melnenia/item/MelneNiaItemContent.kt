/*
 * Draws a MelneNia item's progress bar from the given style and a progress fraction, and reports
 * that fraction to accessibility services.
 */
package net.jalvatec.commons.designsystem.newDs.components.melnenia.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics

@Composable
fun MelneNiaItemContent(style: MelneNiaVerticalCardStyle, progress: Float) {
    // Track spanning the full width, with the filled part drawn over it
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(style.progressHeight)
            .clip(style.progressShape)
            .background(style.progressTrackColor)
            .semantics {
                // Accessibility services read progress against the 0 to 1 range, so callers pass a
                // fraction, not a percentage.
                progressBarRangeInfo = ProgressBarRangeInfo(progress, 0f..1f)
            }
    ) {
        // The width is a fraction of the track, so 0.25 fills a quarter of it, and the parent's
        // clip also shapes this bar's edges.
        Box(
            modifier = Modifier
                .fillMaxWidth(progress)
                .height(style.progressHeight)
                .background(style.progressColor)
        )
    }
}
