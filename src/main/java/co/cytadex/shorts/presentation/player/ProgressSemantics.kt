/*
 * Builds the accessibility semantics for the progress bar. It sets the description and reports the
 * current step divided by 20 as the value in a 0..1 range, so step 5 reports 0.25. It then either
 * exposes a set-progress action or marks the bar disabled.
 */
package co.cytadex.shorts.presentation.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.setProgress

class ProgressSemantics(
    val contentDescription: String,
    val isInteractive: Boolean,
    val progressStepState: State<Int>,
    val pendingSeekState: MutableState<Float?>
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(scope: SemanticsPropertyReceiver): Unit = with(scope) {
        this.contentDescription = this@ProgressSemantics.contentDescription
        progressBarRangeInfo = ProgressBarRangeInfo(progressStepState.value / 20f, 0f..1f)
        if (isInteractive)
            setProgress {
                // The requested fraction is only stored in pendingSeekState, and returning true
                // reports the action as handled.
                pendingSeekState.value = it
                true
            }
        else {
            disabled()
        }
    }
}
