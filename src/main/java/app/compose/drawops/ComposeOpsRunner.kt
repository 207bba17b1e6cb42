package app.compose.drawops

import androidx.compose.runtime.c_2
import androidx.compose.runtime.u2
import app.compose.base.OpListBase
import app.compose.tracking.ChangeTracker

/**
 * Thin wrapper around [OpBuffer] that runs its ops and then clears it.
 */
class ComposeOpsRunner : OpListBase(0) {
    val buffer = OpBuffer()

    fun compose(
        applier: c_2<*>,
        slots: u2,
        rememberManager: ChangeTracker,
        errorContext: PageItemsSource?,
    ) {
        // Running the buffer also clears it, so each call runs only the ops pushed since the
        // previous call.
        buffer.execute(applier, slots, rememberManager, errorContext)
    }
}
