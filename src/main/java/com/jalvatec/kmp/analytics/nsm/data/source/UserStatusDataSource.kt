/*
 * Declares suspend get/put pairs for a UserStatus and four Int values: activation frequency,
 * content watch count, and the last activation and last acquisition week numbers.
 */
package com.jalvatec.kmp.analytics.nsm.data.source

import com.jalvatec.kmp.analytics.nsm.UserStatus

/**
 * Every member suspends.
 */
interface UserStatusDataSource {
    suspend fun getUserStatus(): UserStatus
    suspend fun putUserStatus(userStatus: UserStatus)
    suspend fun getActivationFrequency(): Int
    suspend fun putActivationFrequency(activeNumber: Int)
    suspend fun getContentWatchCount(): Int
    suspend fun putContentWatchCount(countNumber: Int)
    /**
     * Activation and acquisition week numbers are stored as separate values.
     */
    suspend fun getLastActivationWeekNumber(): Int
    suspend fun putLastActivationWeekNumber(weekNumber: Int)
    suspend fun getLastAcquisitionWeekNumber(): Int
    suspend fun putLastAcquisitionWeekNumber(number: Int)
}
