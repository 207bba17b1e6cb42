/*
 * Holds chosen filter values as genre, country and age lists plus a year pair whose ends may each
 * be null, and replaces data-class equality with a content check.
 */
package net.jalvatec.data.sharemodel.filter

import androidx.annotation.Keep
import co.cytadex.general.tools.isSameList

@Keep
data class Selected(
    val genre: List<String> = ArrayList(),
    val country: List<String> = ArrayList(),
    val age: ArrayList<Int> = ArrayList(),
    val year: Pair<Int?, Int?> = Pair(null, null),
) {
    // Genres and countries use the shared list comparison; ages must match position by position
    override fun equals(other: Any?): Boolean {
        // Any object that is not a Selected falls back to Any's reference check, which returns
        // false here.
        if (other !is Selected) return super.equals(other)
        if (!isSameList(genre, other.genre) || !isSameList(country, other.country)) return false
        // Comparing sizes first keeps the indexed read of other.age in range.
        if (age.size != other.age.size) return false
        age.forEachIndexed { index, value ->
            if (other.age[index] != value) return false
        }
        // Null ends match only null, so (null, 2020) equals (null, 2020) but not (1990, 2020).
        return year.first == other.year.first && year.second == other.year.second
    }
}
