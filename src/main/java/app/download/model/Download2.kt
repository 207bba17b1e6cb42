/*
 * Holds one download's link, token, path, key and IV. Equality, hashing and the string form are
 * written by hand because arrays otherwise compare by reference.
 */
package app.download.model

class Download2(
    val id: Int,
    val nid: String,
    val requestId: Int,
    val quality: String,
    val link: String,
    val contentToken: String,
    val key: ByteArray,
    val iv: ByteArray,
    val path: String,
    val age: String,
) {
    /**
     * Only key and iv take part, compared by content. Two downloads with different ids or links
     * but the same key and iv bytes are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Download2

        if (!key.contentEquals(other.key)) return false
        if (!iv.contentEquals(other.iv)) return false

        return true
    }

    /**
     * Built from the same two content hashes that equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = key.contentHashCode()
        result = 31 * result + iv.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "Download(id=$id, nid=$nid, requestId=$requestId, quality=$quality, link=$link, contentToken=$contentToken, key=${key.contentToString()}, iv=${iv.contentToString()}, path=$path, age=$age)"
    }
}
