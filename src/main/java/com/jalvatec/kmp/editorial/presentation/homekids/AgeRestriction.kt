/*
 * Plain data holder for one age restriction's bounds, labels and target page; every field is
 * nullable.
 */
package com.jalvatec.kmp.editorial.presentation.homekids

data class AgeRestriction(
    val id: Int? = null,
    val title: String? = null,
    val description: String? = null,
    val fromAge: Int? = null,
    val toAge: Int? = null,
    val targetPage: String? = null,
)
