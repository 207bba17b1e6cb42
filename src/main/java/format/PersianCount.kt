package format

/** An amount as the ticket page shows it: the first commit's formatPersianCount (Rials shown as Tomans). */
fun Int?.toPersianCount(): String? = formatPersianCount(this)

fun formatPersianCount(count: Int?): String {
    // Integer division truncates, so 9 becomes 0 and shows the zero text. A null count is treated
    // as 0.
    val total = (count ?: 0) / 10

    if (total == 0) return "۰ تومان"

    // Groups the digits in threes, separated by commas
    val readableCount = total.toString()
        .reversed()
        .chunked(3)
        .joinToString(",")
        .reversed()

    // Example: 1234560 becomes 123456, which is shown as "123,456 تومان".
    return "$readableCount تومان"
}
