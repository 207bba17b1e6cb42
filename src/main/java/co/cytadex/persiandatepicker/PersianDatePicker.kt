package co.cytadex.persiandatepicker

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.NumberPicker
import saman.zamani.persiandate.PersianDate

/**
 * A Jalali (Persian calendar) date picker dialog (written from its caller, the live page's archive button): year,
 * month and day, starting at today; a pick hands the listener that day's time in milliseconds.
 */
class PersianDatePicker(private val context: Context, var listener: ((Long?) -> Unit)?) {
    var dialog: Dialog? = null

    fun show() {
        val today = PersianDate()
        val year = NumberPicker(context).apply { minValue = today.shYear - 1; maxValue = today.shYear; value = today.shYear }
        val month = NumberPicker(context).apply { minValue = 1; maxValue = 12; value = today.shMonth }
        val day = NumberPicker(context).apply { minValue = 1; maxValue = 31; value = today.shDay }
        val fitDays = { day.maxValue = today.getMonthDays(year.value, month.value) }
        year.setOnValueChangedListener { _, _, _ -> fitDays() }
        month.setOnValueChangedListener { _, _, _ -> fitDays() }
        fitDays()
        val pickers = LinearLayout(context).apply {
            addView(year)
            addView(month)
            addView(day)
        }
        dialog = AlertDialog.Builder(context)
            .setView(pickers)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.invoke(PersianDate().initJalaliDate(year.value, month.value, day.value).time)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
