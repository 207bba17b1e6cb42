/*
 * Serializable pair of year ranges, one Gregorian and one Jalali, both optional.
 */
package com.jalvatec.kmp.search.filter.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Year(val gregorian: YearStartEnd? = null, val jalali: YearStartEnd? = null)
