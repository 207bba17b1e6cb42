package format

/** An amount as the ticket page shows it: Persian digits grouped by three (1234567 → ۱,۲۳۴,۵۶۷), or null for none. */
fun Int?.toPersianCount(): String? =
    this?.toString()?.reversed()?.chunked(3)?.joinToString(",")?.reversed()?.map { if (it in '0'..'9') '۰' + (it - '0') else it }?.joinToString("")
