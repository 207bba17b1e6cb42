/*
 * Holds a key, an IV and a path, and overrides equals and hashCode so that two instances compare
 * by array contents instead of by array identity, which the generated data class versions would
 * use.
 */
package net.jalvatec.domain.encryption.model

import androidx.annotation.Keep

@Keep
data class Encryption(
    val key: ByteArray,
    val iv: ByteArray,
    val path: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Encryption

        if (!key.contentEquals(other.key)) return false
        if (!iv.contentEquals(other.iv)) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.contentHashCode()
        result = 31 * result + iv.contentHashCode()
        result = 31 * result + path.hashCode()
        return result
    }
}
