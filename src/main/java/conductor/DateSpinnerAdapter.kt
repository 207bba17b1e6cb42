/*
 * Adapts a list of DateSpinnerItem values for a Spinner, so that both the closed view and the
 * drop-down rows show the mapped date label for each position.
 */
package conductor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.editorial.mapper.EditorialMappers
import net.jalvatec.R
import net.jalvatec.features.editorialadapter.adapter.conductor.DateSpinnerItem

class DateSpinnerAdapter(
    context: Context,
    val items: List<DateSpinnerItem>,
) : ArrayAdapter<String?>(
        context,
        R.layout.item_conductor_spinner,
        items.map { EditorialMappers.getDateLabel(it, context) },
    ) {
    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        // Reuses convertView when the spinner passes one back, and inflates the row layout only
        // otherwise.
        val view =
            convertView ?: LayoutInflater
                .from(context)
                .inflate(
                    R.layout.item_conductor_spinner,
                    parent,
                    false,
                )
        val textView = view.findViewById<TextView>(R.id.txtTitle)
        // Labels are recomputed from items rather than read from the string list given to
        // ArrayAdapter.
        textView.text = EditorialMappers.getDateLabel(items[position], context)
        return view
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        // Here the inflated root itself is cast to TextView, so the row layout's root must be a
        // TextView or this throws ClassCastException.
        val view =
            (
                convertView ?: LayoutInflater
                    .from(context)
                    .inflate(
                        R.layout.item_conductor_spinner,
                        parent,
                        false,
                    )
            ) as TextView

        view.text = EditorialMappers.getDateLabel(items[position], context)

        return view
    }
}
