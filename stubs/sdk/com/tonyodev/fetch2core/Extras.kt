// Stand-in for the Fetch2 download library (com.tonyodev.fetch2, not served by the registry), the download engine of the
// app before media3; the stand-in downloads nothing and only keeps what an install of that app left (see Fetch).
package com.tonyodev.fetch2core

/** A download's extras, kept as the JSON text the library stored. */
class Extras(private val json: String) {
    fun toJSONString(): String = json
}
