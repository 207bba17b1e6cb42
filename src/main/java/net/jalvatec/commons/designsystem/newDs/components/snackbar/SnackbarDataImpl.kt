/*
 * Wraps a plain message in SimpleSnackbarVisuals so it can be passed where a SnackbarData is
 * needed.
 */
package net.jalvatec.commons.designsystem.newDs.components.snackbar

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarVisuals

class SnackbarDataImpl(message: String) : SnackbarData {
    override val visuals: SnackbarVisuals = SimpleSnackbarVisuals(message)

    override fun dismiss() {
    }

    override fun performAction() {
    }


}
