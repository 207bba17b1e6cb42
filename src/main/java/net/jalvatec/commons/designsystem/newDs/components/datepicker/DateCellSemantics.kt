package net.jalvatec.commons.designsystem.newDs.components.datepicker

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.selected

/**
 * Accessibility semantics of a single date cell: disabled and selected state
 * and a spoken description of the date.
 */
class DateCellSemantics(
    private val enabled: Boolean,
    private val selected: Boolean,
    private val day: Int?,
    private val label: String,
    private val year: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        // Only a disabled cell gets the disabled flag; an enabled cell leaves it unset.
        if (!enabled) {
            scope.disabled()
        }
        scope.selected = selected
        // Spoken as day, label, then year, e.g. day 5 and year 1402 give "5 <label> 1402".
        val dateText = if (day != null) "${day} ${label} $year" else "${label} $year"
        scope.contentDescription = dateText
    }
}
