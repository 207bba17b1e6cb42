// Stand-in for the Persian (Jalali) date library saman.zamani.persiandate (not served by any registry):
// the members the app calls, converting between the Gregorian and the Jalali calendar in the device's time zone.
package saman.zamani.persiandate

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

class PersianDate(millis: Long = System.currentTimeMillis()) {
    private var local: LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())

    var shYear: Int = 0
        private set
    var shMonth: Int = 0
        private set
    var shDay: Int = 0
        private set

    init {
        toJalali()
    }

    val hour: Int get() = local.hour
    val minute: Int get() = local.minute
    val second: Int get() = local.second

    /** Milliseconds since the epoch. */
    val time: Long get() = local.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /** Moves to the given Jalali day, keeping the time of day. */
    fun initJalaliDate(year: Int, month: Int, day: Int): PersianDate {
        val (_, gregorianYear, march) = jalCal(year)
        val dayOfYear = (month - 1) * 31 - (month / 7) * (month - 7) + day - 1
        val date = LocalDate.of(gregorianYear, 3, march).plusDays(dayOfYear.toLong())
        local = date.atTime(local.toLocalTime())
        toJalali()
        return this
    }

    fun getMonthDays(year: Int, month: Int): Int = when {
        month <= 6 -> 31
        month <= 11 -> 30
        isLeap(year) -> 30
        else -> 29
    }

    fun isLeap(year: Int): Boolean = jalCal(year).first == 0

    fun monthName(): String = monthName(shMonth)

    fun monthName(month: Int): String = MONTH_NAMES[month - 1]

    private fun toJalali() {
        val date = local.toLocalDate()
        var year = date.year - 621
        val (leap, gregorianYear, march) = jalCal(year)
        var k = (date.toEpochDay() - LocalDate.of(gregorianYear, 3, march).toEpochDay()).toInt()
        if (k >= 0) {
            if (k <= 185) {
                shYear = year; shMonth = 1 + k / 31; shDay = k % 31 + 1
                return
            }
            k -= 186
        } else {
            year -= 1
            k += 179
            if (leap == 1) k += 1
        }
        shYear = year; shMonth = 7 + k / 30; shDay = k % 30 + 1
    }

    override fun toString(): String = "$shYear/$shMonth/$shDay"

    private companion object {
        val MONTH_NAMES = arrayOf(
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند",
        )

        /** Years (Jalali) where the 33-year leap cycle shifts. */
        val BREAKS = intArrayOf(
            -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178,
        )

        /**
         * For a Jalali year: its place in the leap cycle (0 for a leap year), the Gregorian year
         * its Farvardin 1 falls in, and that day's date in March.
         */
        fun jalCal(jy: Int): Triple<Int, Int, Int> {
            val gy = jy + 621
            var leapJ = -14
            var jp = BREAKS[0]
            var jump = 0
            for (i in 1 until BREAKS.size) {
                val jm = BREAKS[i]
                jump = jm - jp
                if (jy < jm) break
                leapJ += jump / 33 * 8 + jump % 33 / 4
                jp = jm
            }
            var n = jy - jp
            leapJ += n / 33 * 8 + (n % 33 + 3) / 4
            if (jump % 33 == 4 && jump - n == 4) leapJ += 1
            val leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150
            val march = 20 + leapJ - leapG
            if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33
            var leap = ((n + 1) % 33 - 1) % 4
            if (leap == -1) leap = 4
            return Triple(leap, gy, march)
        }
    }
}
