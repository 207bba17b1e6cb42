package app.datetime

import com.jalvatec.kmp.utility.isLeapYear as isLeapYearOf
import com.jalvatec.kmp.utility.parseToEpochMillis as epochMillisOf
import com.jalvatec.kmp.utility.parseToLocalDateTime as localDateTimeOf
import com.jalvatec.kmp.utility.substringBeforeZ

/**
 * The API's date-time texts and the Persian calendar's leap years, read through the utility
 * functions in com.jalvatec.kmp.utility.
 */
object PersianDateUtils {
    fun stripZuluSuffix(text: String): String? = text.substringBeforeZ()

    fun isLeapYear(year: Int): Boolean = isLeapYearOf(year)

    fun parseToLocalDateTime(text: String?) = text.localDateTimeOf()

    fun parseToEpochMillis(text: String?): Long? = text.epochMillisOf()

    fun parseDateTime(text: String?): Long? = text.epochMillisOf()
}
