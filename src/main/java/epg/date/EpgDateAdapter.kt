/*
 * Shows archive dates as rows with a Persian day number and a month-year label. onCreateViewHolder
 * inflates a row and checks that its three child views exist, and onBindViewHolder fills them from
 * the ArchiveDate at each position. Disabled dates are dimmed, and the selection background shows
 * only for an enabled, selected date. A click reports the bound position through onDateClick.
 */
package epg.date

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.ConstraintOrLinearBinding
import app.recycler.BaseListAdapter
import kotlin.Unit
import archive.selection.ArchiveDate
import net.jalvatec.R
import saman.zamani.persiandate.PersianDate
import ui.extensions.hide

class EpgDateAdapter(
    onDateClick: (Int) -> Unit
) : BaseListAdapter<ArchiveDate, DateViewHolder>(DateItemDiffCallback()) {

    val onDateClick: (Int) -> Unit = onDateClick

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        holder as DateViewHolder
        val item = getItem(position)
        holder.binding.run {
            // The date's epoch milliseconds are converted to the Persian calendar, and shDay gives
            // the day-of-month shown as text.
            val persianDate = PersianDate(item.date.time)
            val background = header as ConstraintLayout
            val txtDay = banner
            txtDay.text = persianDate.shDay.toString()
            val monthYear = progressBar as TextView
            monthYear.text = txtDay.resources.getString(
                R.string.month_year,
                persianDate.monthName(),
                persianDate.shYear
            )
            val isEnabled = item.isEnabled
            val isSelected = item.isSelected
            background.run {
                // The disabled case is checked first, so a date that is both disabled and selected
                // still has its background hidden. An enabled date shows the background only when
                // selected.
                if (isEnabled.not())
                    hide()
                else
                    visibility = if (isSelected) View.VISIBLE else View.GONE
            }
            // A disabled date is drawn at 20% opacity (alpha 0.2) on both labels; an enabled one
            // is fully opaque.
            val alpha = if (isEnabled) 1f else .2f
            txtDay.alpha = alpha
            monthYear.alpha = alpha
            (root as ConstraintLayout).setOnClickListener { onDateClick(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        // Uses the adapter's stored inflater when it is set, otherwise one built from the parent's
        // context.
        val layoutInflater = inflater ?: LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_epg_date, parent, false)
        // Resolves the child views one by one and remembers which one is missing
        var missingId = R.id.lay_select_background
        // missingId is set just before each lookup, so when a lookup returns null the exception
        // names that view; e.g. if txt_month_year is absent, the message names that resource.
        val laySelectBackground =
            androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.lay_select_background) as ConstraintLayout?
        if (laySelectBackground != null) {
            missingId = R.id.txt_day
            val txtDay = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_day) as TextView?
            if (txtDay != null) {
                missingId = R.id.txt_month_year
                val txtMonthYear = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.txt_month_year) as TextView?
                if (txtMonthYear != null) {
                    val root = view as ConstraintLayout
                    return DateViewHolder(
                        ConstraintOrLinearBinding(root, laySelectBackground, txtDay, txtMonthYear)
                    )
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
