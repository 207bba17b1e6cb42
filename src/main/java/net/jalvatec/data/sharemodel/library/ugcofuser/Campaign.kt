/*
 * Pairs a nullable logo string with a nullable title; either may be absent.
 */
package net.jalvatec.data.sharemodel.library.ugcofuser

import androidx.annotation.Keep

@Keep
data class Campaign(
    val logo: String?,
    val title: String?
)
