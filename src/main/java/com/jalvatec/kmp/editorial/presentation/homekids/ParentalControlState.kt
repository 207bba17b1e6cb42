/*
 * Holds the restrictions plus tooltip settings; icon defaults to "shield" and the other optional
 * fields to null.
 */
package com.jalvatec.kmp.editorial.presentation.homekids

data class ParentalControlState(
    val ageRestriction: List<AgeRestriction> = emptyList(),
    val icon: String? = "shield",
    val tooltipMaxImpression: Int? = null,
    val tooltipText: String? = null,
)
