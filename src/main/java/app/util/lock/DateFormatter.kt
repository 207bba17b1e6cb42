package app.util.lock

import android.content.Context

/** Writes out the parts of a date (hour, day, month name, year) as the ticket's success page joins them. */
class DateFormatter(@Suppress("UNUSED_PARAMETER") context: Context) {
    val separator = " "
}
