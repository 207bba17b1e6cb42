package formatting

import android.content.Context
import saman.zamani.persiandate.PersianDate

/** A day as the lists label it: the Persian (Jalali) day, month name and year. */
class DateSpinnerItem(private val context: Context) {
    fun getDateLabel(millis: Long): String {
        val date = PersianDate(millis)
        return "${date.shDay} ${date.monthName()} ${date.shYear}"
    }
}
