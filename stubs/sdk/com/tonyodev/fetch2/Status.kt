// Stand-in for the Fetch2 download library (com.tonyodev.fetch2, not served by the registry), the download engine of the
// app before media3; the stand-in downloads nothing and only keeps what an install of that app left (see Fetch).
package com.tonyodev.fetch2

/** A download's state; [value] is what the library's database stores. */
enum class Status(val value: Int) {
    NONE(0), QUEUED(1), DOWNLOADING(2), PAUSED(3), COMPLETED(4), CANCELLED(5), FAILED(6), REMOVED(7), DELETED(8), ADDED(9);

    companion object {
        fun valueOf(value: Int): Status = entries.firstOrNull { it.value == value } ?: NONE
    }
}
