package conductor

import android.content.Context
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.animation.core.e1_2
import androidx.compose.foundation.lazy.layout.j1_2
import app.editorial.mapper.EditorialMappers
import model.ListItemResult
import net.jalvatec.R
import net.jalvatec.features.editorialadapter.adapter.conductor.DateSpinnerItem

/**
 * Drives a date [Spinner] and the [label] that shows the selected date.
 */
class DateSpinnerController(
    val context: Context,
    val spinner: Spinner,
    /** Shows the label of the selected item, or the custom date when one is set. */
    val label: TextView,
    /** Opens the spinner when clicked. */
    val trigger: View,
    /** Provides the initial selected index and custom date. */
    val selection: ListItemResult,
    /**
     * Called when the user selects a different item.
     *
     * @param index index of the newly selected item.
     * @param label date label of the newly selected item.
     */
    val onDateSelected: (index: Int, label: String) -> Unit,
    val itemProvider: j1_2,
    val animationSpec: e1_2,
) {
    /**
     * Order matters: DateSelectedListener treats index 3 as CUSTOM_DATE.
     */
    val dateItems: List<DateSpinnerItem> =
        listOf(
            DateSpinnerItem.YESTERDAY,
            DateSpinnerItem.TODAY,
            DateSpinnerItem.TOMORROW,
            DateSpinnerItem.CUSTOM_DATE,
        )

    /** Index of the selected item, initialized from [selection]. */
    var selectedIndex: Int = selection.selectedIndex

    /** When true, selecting the date picker item opens the date picker. */
    var datePickerPending = false

    /**
     * Custom date picked by the user, shown instead of the item label.
     * Initialized from [selection].
     */
    var customDate: String? = selection.customDate

    /**
     * selectedIndex from selection must be in 0..3, because setSelection and the label lookup
     * below both use it.
     */
    init {
        // Attach adapter and initial selection.
        spinner.adapter = DateSpinnerAdapter(context, dateItems)
        spinner.setSelection(selectedIndex)

        // Dropdown width is 38 WPP.
        val widthInPx = spinner.resources.getDimension(R.dimen._wpp38_1).toInt()
        // toInt truncates, so a 151.7px dimension becomes a 151px dropdown.
        spinner.dropDownWidth = widthInPx

        // Show the current selection or the previously picked custom date.
        label.text = customDate ?: EditorialMappers.getDateLabel(dateItems[selectedIndex], context)

        // Listen for user picks.
        spinner.onItemSelectedListener = DateSelectedListener(this)

        // The trigger opens the spinner popup.
        trigger.setOnClickListener { spinner.performClick() }
    }
}
