/*
 * A single comparator serves three unrelated orders, picked by the constructor value. compare
 * casts both arguments to the type for that mode, so any other type throws ClassCastException.
 */
package co.cytadex.downloadmanager.controller

import download.quality.DownloadQuality
import org.chromium.net.CronetProvider

/**
 * Comparator chosen by [type]: 0 orders download qualities by quality, 1 orders longs,
 * any other value orders Cronet providers by priority and then by newest version.
 */
class SortComparator(val type: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (type) {
            0 -> compareQualities(quality1 = (o1 as DownloadQuality).quality, quality2 = (o2 as DownloadQuality).quality)
            1 -> (o1 as Long).compareTo(other = o2 as Long)
            else -> {
                val provider1 = o1 as CronetProvider
                val provider2 = o2 as CronetProvider
                val priorityDiff = getProviderPriority(provider1) - getProviderPriority(provider2)
                // Lower priority numbers sort first, and ties go to the newer version: "1.10"
                // against "1.9" gives 10 - 9 = 1, negated to -1, so "1.10" comes first.
                if (priorityDiff != 0) priorityDiff else -compareVersions(provider1.version, provider2.version)
            }
        }
    }

    /**
     * Compares the first differing dot-separated segment as a number. A null version, a
     * non-numeric differing segment, or a prefix pair such as "1.2" and "1.2.3" all count as
     * equal.
     */
    private fun compareVersions(v1: String?, v2: String?): Int {
        if (v1 == null || v2 == null) return 0
        val v1Parts = v1.split(".")
        val v2Parts = v2.split(".")
        for (i in 0 until minOf(v1Parts.size, v2Parts.size)) {
            if (v1Parts[i] != v2Parts[i]) {
                return try {
                    Integer.parseInt(v1Parts[i]) - Integer.parseInt(v2Parts[i])
                } catch (_: NumberFormatException) {
                    0
                }
            }
        }
        return 0
    }

    /**
     * Ascending, so 360 sorts before 720.
     */
    private fun compareQualities(quality1: Int, quality2: Int): Int {
        return compareValues(quality1, quality2)
    }

    fun getProviderPriority(provider: CronetProvider): Int {
        return when (provider.name) {
            "App-Packaged-Cronet-Provider" -> 1
            "Google-Play-Services-Cronet-Provider" -> 2
            else -> 3
        }
    }
}
