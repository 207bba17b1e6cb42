/*
 * Declares suspend setters and Flow getters for kids-mode settings, which ParentalControlManager
 * reads once with first or firstOrNull and writes while applying a verification selection.
 */
package com.jalvatec.kmp.editorial.parentalcontrol

import kotlinx.coroutines.flow.Flow

interface ParentalControlStore {
    suspend fun enableKidsMode(targetPage: String?)
    fun getSelectedRestrictionId(): Flow<String?>

    suspend fun setStartAge(startAge: String)
    fun getStartAge(): Flow<String?>

    suspend fun setEndAge(endAge: String)
    fun getEndAge(): Flow<String?>

    suspend fun disableKidsMode()
    /**
     * ParentalControlManager passes null here to clear the stored value when a matching verifyPin
     * turns Kids Mode off.
     */
    suspend fun setSelectedRestrictionId(restrictionId: String?)

    fun getKidsModeStatus(): Flow<ParentalControlStatus>
    fun getTargetPage(): Flow<String?>
    fun getTooltipShownCount(): Flow<Int>

    suspend fun incrementTooltipShownCount()
}
