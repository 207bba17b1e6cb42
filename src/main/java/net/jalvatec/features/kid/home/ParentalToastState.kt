/*
 * Supplies snackbar data for the parental toast: a short message with a dismiss button and no
 * action. Dismissing it clears the fragment's parental dialog state.
 */
package net.jalvatec.features.kid.home

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import net.jalvatec.R

class ParentalToastState(private val fragment: KidsSpaceFragment) : SnackbarData {
    class ParentalToastData(fragment: KidsSpaceFragment) : SnackbarVisuals {
        override val actionLabel: String? = null
        /**
         * The message is read from resources once, when the visuals are built.
         */
        override val message: String = fragment.getString(R.string.parental_toast)
        override val duration: SnackbarDuration = SnackbarDuration.Short
        override val withDismissAction: Boolean = true
    }

    override val visuals: SnackbarVisuals = ParentalToastData(fragment)
    override fun dismiss() {
        fragment.parentalDialogState.value = null
    }

    /**
     * There is no action label, so this does nothing.
     */
    override fun performAction() = Unit
}
