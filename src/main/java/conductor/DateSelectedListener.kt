/*
 * Reacts to picks in the controller's date spinner. Fixed dates update the controller's index and
 * label and fire its callback, while the custom-date entry opens a picker whose result replaces
 * the label.
 */
package conductor

import android.widget.AdapterView
import android.view.View
import com.google.android.gms.internal.gtm.e5_2
import app.editorial.mapper.EditorialMappers
import net.jalvatec.features.editorialadapter.adapter.conductor.DateSpinnerItem

class DateSelectedListener(
    val controller: DateSpinnerController,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        val context = controller.context
        val items = controller.dateItems
        val item = items[position]

        when (item) {
            DateSpinnerItem.CUSTOM_DATE -> {
                // 3 is the index of CUSTOM_DATE in the date items.
                val justCollapsed = controller.selection.selectedIndex == 3
                // justCollapsed compares against the initial selection, not
                // controller.selectedIndex. If the controller started on the custom entry with
                // datePickerPending false, the first pick opens nothing and only arms
                // datePickerPending, so the next pick opens the picker. In every other case the
                // picker opens each time.
                if (!justCollapsed) controller.datePickerPending = true
                if (controller.datePickerPending) {
                    e5_2(context).a(onDateSelected = { date: String ->
                        controller.customDate = date
                        controller.label.text = date
                    })
                }
                if (justCollapsed) {
                    controller.datePickerPending = true
                    return
                }
            }

            else -> {
                // A repeat callback for the position already held changes nothing, so
                // onDateSelected fires only on a real change.
                if (controller.selectedIndex != position) {
                    controller.selectedIndex = position
                    controller.customDate = null

                    val newLabel = EditorialMappers.getDateLabel(items[position], context)
                    controller.label.text = newLabel

                    // Delegate to listener.
                    controller.onDateSelected(position, newLabel)
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Do nothing
    }
}
