/*
 * Carries a serial entry's season and part numbers plus optional neighbouring products and
 * metadata; only season and part are non-null.
 */
package app.movie.model

data class SerialData(
    val motherAlias: String?,
    val serialSpecialTitle: String?,
    val isLastPartOfSerial: Boolean?,
    val seasonExist: List<Int>?,
    val serialSeason: Int,
    val serialPart: Int,
    val kidsNext: Product2?,
    val previous: Product? = null,
    val next: Product?
)
