/*
 * Describes a snackbar with the given message, a fixed action label, a dismiss action and the
 * short duration; each property getter returns a constant.
 */
package net.jalvatec.commons.designsystem.newDs.components.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

class SimpleSnackbarVisuals(override val message: String) : SnackbarVisuals {
    override val actionLabel: String
        get() = "تغییرات کنترل والدین اعمال شد"
    override val withDismissAction: Boolean
        get() = true
    override val duration: SnackbarDuration
        get() =  SnackbarDuration.Short
}
