/*
 * Groups genre and country lists, a Year value and AgeLevel entries, imported under the alias Age.
 */
package net.jalvatec.data.sharemodel.filter.response.filter

import androidx.annotation.Keep
import com.jalvatec.kmp.search.filter.data.model.AgeLevel as Age

@Keep
data class Filter(
    val genres: ArrayList<String>,
    val countries: ArrayList<String>,
    val year: Year,
    val age_level: ArrayList<Age>,
)
