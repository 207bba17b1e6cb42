/*
 * Declares suspend calls to a store for the NSM values: user status, the active and acquisition
 * weeks, the activation frequency and the watch counts. The two weeks and the frequency each have
 * a getter, a setter and a reset. The watch counts have two getters and one setter, and user
 * status has separate load, fetch and set calls.
 */
package storage

import com.jalvatec.kmp.analytics.nsm.UserStatus

/** The NSM store NSMManager keeps its weeks, counts and user status in. */
interface BrokerClient {
    suspend fun loadUserState(): UserStatus
    suspend fun fetchUserStatus(): UserStatus
    suspend fun setUserStatus(status: UserStatus)
    suspend fun getActiveWeek(): Int
    suspend fun setLastWatchWeek(week: Int)
    suspend fun resetActiveWeek()
    suspend fun getAcquisitionWeek(): Int
    suspend fun setAcquisitionWeek(week: Int)
    suspend fun resetAcquisitionWeek()
    suspend fun getActivationFrequency(): Int
    suspend fun setActivationFrequency(frequency: Int)
    suspend fun resetActivationFrequency()
    suspend fun getWatchCount(): Int
    suspend fun getContentWatchCount(): Int
    suspend fun setWatchCount(count: Int)
}
