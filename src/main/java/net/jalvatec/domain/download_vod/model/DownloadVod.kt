/*
 * Holds a download entry's key, iv and path; equality and hashing use the arrays' contents, so two
 * instances with equal bytes and path count as equal.
 */
package net.jalvatec.domain.download_vod.model

import androidx.annotation.Keep

@Keep
data class DownloadVod(
    val key: ByteArray,
    val iv: ByteArray,
    val path: String,
) {
    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DownloadVod

        if (!key.contentEquals(other.key)) return false
        if (!iv.contentEquals(other.iv)) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the three hashes with the usual 31 multiplier, so instances equal under equals
        // always hash equally.
        var result = key.contentHashCode()
        result = 31 * result + iv.contentHashCode()
        result = 31 * result + path.hashCode()
        return result
    }
}
