package com.jalvatec.kmp.analytics.nsm.data.source

import com.jalvatec.kmp.analytics.nsm.UserStatus

/**
 * getUserStatus returns a nullable UserStatus, so callers must handle an absent status. Every
 * member suspends.
 */
interface UserStatusDataSource {
    suspend fun getActivationFrequency(default: Int): Int
    suspend fun saveUserStatus(userStatus: UserStatus)
    suspend fun getContentWatchCount(): Int
    suspend fun getLastAcquisitionWeekNumber(): Int
    suspend fun clearUserStatus()
    suspend fun getUserStatus(): UserStatus?
    suspend fun setActivationFrequency(frequency: Int)
    suspend fun setContentWatchCount(count: Int)
    suspend fun getUserStatusType(): UserStatus.UserStatusType
    suspend fun setLastAcquisitionWeekNumber(week: Int)
}
