package datetime

import java.util.Calendar
import java.util.Date

/** A date as the player info card shows it: its Persian (Solar Hijri) day, year/month/day (no file held it; written from its caller). */
object DateParser {
    fun setStringString(date: Date): String {
        val day = Calendar.getInstance().apply { time = date }
        val (y, m, d) = calendar.DateParser.toPersianDate(
            day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)
        ).toList()
        return "%d/%02d/%02d".format(y, m, d)
    }
}
