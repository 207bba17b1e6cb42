/*
 * Holds a product's ids, titles, rating, flags and image references. Equality and hashing are
 * written by hand over all sixteen properties, and both methods use the same fields.
 */
package app.download.model

class Product2(
    val id: Int,
    val nid: Int,
    val title: String?,
    val enTitle: String?,
    val alias: String?,
    val duration: Int,
    val ageClassification: Int,
    val imdbRank: Float,
    val isHd: Boolean,
    val isSerial: Boolean,
    val hasDownload: Boolean,
    val isWatchable: Boolean,
    val hasEkran: String?,
    val poster: String?,
    val background: String?,
    val logoType: String?,
) {
    /**
     * Compares fields in declaration order and returns at the first difference. Nullable strings
     * compare by value, and null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product2) return false

        if (id != other.id) return false
        if (nid != other.nid) return false
        if (title != other.title) return false
        if (enTitle != other.enTitle) return false
        if (alias != other.alias) return false
        if (duration != other.duration) return false
        if (ageClassification != other.ageClassification) return false
        // Float.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // Float.hashCode, so equal products still hash alike.
        if (imdbRank.compareTo(other.imdbRank) != 0) return false
        if (isHd != other.isHd) return false
        if (isSerial != other.isSerial) return false
        if (hasDownload != other.hasDownload) return false
        if (isWatchable != other.isWatchable) return false
        if (hasEkran != other.hasEkran) return false
        if (poster != other.poster) return false
        if (background != other.background) return false
        if (logoType != other.logoType) return false

        return true
    }

    /**
     * Folds each field in as 31 * result + fieldHash, and a null string adds 0. For id 1 and nid 2
     * the first two steps give 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + nid
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (enTitle?.hashCode() ?: 0)
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + duration
        result = 31 * result + ageClassification.hashCode()
        result = 31 * result + imdbRank.hashCode()
        // Boolean hash codes are 1231 for true and 1237 for false, so every flag shifts the
        // result.
        result = 31 * result + isHd.hashCode()
        result = 31 * result + isSerial.hashCode()
        result = 31 * result + hasDownload.hashCode()
        result = 31 * result + isWatchable.hashCode()
        result = 31 * result + (hasEkran?.hashCode() ?: 0)
        result = 31 * result + (poster?.hashCode() ?: 0)
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + (logoType?.hashCode() ?: 0)
        return result
    }

    /**
     * The label reads Product, not the class name.
     */
    override fun toString(): String {
        return "Product(id=$id, nid=$nid, title=$title, enTitle=$enTitle, alias=$alias, duration=$duration, ageClassification=$ageClassification, imdbRank=$imdbRank, isHd=$isHd, isSerial=$isSerial, hasDownload=$hasDownload, isWatchable=$isWatchable, hasEkran=$hasEkran, poster=$poster, background=$background, logoType=$logoType)"
    }
}
