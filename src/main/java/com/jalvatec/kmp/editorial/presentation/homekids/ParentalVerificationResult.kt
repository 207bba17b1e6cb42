/*
 * Holds the outcome of a parental check: restriction id, target page, age range and click text.
 */
package com.jalvatec.kmp.editorial.presentation.homekids

/**
 * The primary constructor is private, so callers use the secondary one, which takes its arguments
 * in a different order than the properties.
 */
data class ParentalVerificationResult private constructor(
    val restrictionId: String?,
    val targetPage: String?,
    val fromAge: Int?,
    val toAge: Int?,
    val clickText: String
) {
    // clickText always starts out empty
    constructor(
        fromAge: Int?,
        restrictionId: String?,
        targetPage: String?,
        toAge: Int?
    ) : this(restrictionId, targetPage, fromAge, toAge, "")
}
