package androidx.compose.ui.graphics

import java.util.Locale

// A download's size in megabytes as the downloads list shows it: megabytes below 1024, else gigabytes.

/** In Latin digits, e.g. "350.0 MB" or "1.5 GB". */
fun Double.toSizeText(): String =
    if (this < 1024) String.format(Locale.ROOT, "%.1f MB", this) else String.format(Locale.ROOT, "%.1f GB", this / 1024)

/** In Persian digits, e.g. "۳۵۰٫۰ مگابایت". */
fun Double.toPersianSizeText(): String =
    if (this < 1024) String.format(Locale("fa"), "%.1f مگابایت", this) else String.format(Locale("fa"), "%.1f گیگابایت", this / 1024)
