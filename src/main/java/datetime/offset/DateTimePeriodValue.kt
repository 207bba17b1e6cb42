/*
 * Stores days, total months and total nanoseconds as DateTimePeriod's overridden properties.
 */
package datetime.offset

import kotlinx.datetime.DateTimePeriod

internal class DateTimePeriodValue(
    override val days: Int,
    override val totalMonths: Long,
    override val totalNanoseconds: Long,
) : DateTimePeriod()
