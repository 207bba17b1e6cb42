/*
 * Groups key records: KeyList maps its list to the JSON name codeList through Gson, and Key
 * overrides equality and hashing so keys with equal array contents match.
 */
package net.jalvatec.data.sharemodel.download

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.concurrent.CopyOnWriteArrayList

class Keys {

    /**
     * The list is a CopyOnWriteArrayList, so iteration sees a snapshot while each write copies the
     * backing array.
     */
    @Keep
    data class KeyList(
        @SerializedName("codeList") val keyList: CopyOnWriteArrayList<Key>
    )

    @Keep
    data class Key(
        val fiv: ByteArray,
        val fkey: ByteArray,
        val fid: Int,
        val fnid: String,
        val fquality: String
    ) {
        // Byte arrays are compared, hashed and printed by content.
        override fun equals(other: Any?): Boolean {
            // Same reference returns true at once; the class check makes null or a different class
            // unequal.
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Key
            if (!fiv.contentEquals(other.fiv)) return false
            if (!fkey.contentEquals(other.fkey)) return false
            if (fid != other.fid) return false
            if (fnid != other.fnid) return false
            if (fquality != other.fquality) return false
            return true
        }

        /**
         * Folds the fields in equals order with multiplier 31, so keys equal by content hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = fiv.contentHashCode()
            result = 31 * result + fkey.contentHashCode()
            result = 31 * result + fid
            result = 31 * result + fnid.hashCode()
            result = 31 * result + fquality.hashCode()
            return result
        }

        override fun toString(): String =
            "Key(fiv=${fiv.contentToString()}, fkey=${fkey.contentToString()}, fid=$fid, fnid=$fnid, fquality=$fquality)"
    }
}
