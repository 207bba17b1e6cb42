/*
 * Snapshot for the parental sheet: the kids-mode flag, the chosen restriction id and the available
 * age restrictions.
 */
package com.jalvatec.kmp.editorial.presentation.homekids

data class ParentalBottomSheetUiState(
    val isKidsModeEnabled: Boolean = false,
    val selectedRestrictionId: String? = null,
    val ageRestrictions: List<AgeRestriction>? = null,
)
