/*
 * Optional year bounds; end is declared first, so positional arguments fill end before start.
 */
package com.jalvatec.kmp.search.filter.data.model

import kotlinx.serialization.Serializable

@Serializable
data class YearStartEnd(val end: Int? = null, val start: Int? = null)
