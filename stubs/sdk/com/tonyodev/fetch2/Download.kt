// Stand-in for the Fetch2 download library (com.tonyodev.fetch2, not served by the registry), the download engine of the
// app before media3; the stand-in downloads nothing and only keeps what an install of that app left (see Fetch).
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Extras

/** A download the library keeps. */
interface Download {
    val id: Int
    val url: String
    val status: Status
    /** The content length in bytes, -1 when unknown. */
    val total: Long
    /** When the download was added, in milliseconds. */
    val created: Long
    val extras: Extras
}
