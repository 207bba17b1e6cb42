/*
 * Implements BrokerClient by forwarding every call straight to the injected UserStatusDataSource,
 * with no state or caching of its own. Each reset method writes 0 through the matching put call.
 * setLastWatchWeek writes the activation week that getActiveWeek reads back.
 */
package analytics.nsm

import storage.BrokerClient
import com.jalvatec.kmp.analytics.nsm.UserStatus
import com.jalvatec.kmp.analytics.nsm.data.source.UserStatusDataSource

/**
 * Repository for the user status that delegates to [UserStatusDataSource].
 */
class NsmStatusRepository(
    private val source: UserStatusDataSource,
) : BrokerClient {

    /**
     * loadUserState and fetchUserStatus go through the same getUserStatus call, so they return
     * identical results. getWatchCount and getContentWatchCount likewise share one call.
     */
    override suspend fun loadUserState() = source.getUserStatus()
    override suspend fun fetchUserStatus() = source.getUserStatus()
    override suspend fun setUserStatus(status: UserStatus) = source.putUserStatus(status)
    override suspend fun getActiveWeek() = source.getLastActivationWeekNumber()
    override suspend fun setLastWatchWeek(week: Int) = source.putLastActivationWeekNumber(week)
    /**
     * Resetting stores 0 rather than removing the value, so a later getActiveWeek returns 0. The
     * acquisition and frequency resets behave the same way.
     */
    override suspend fun resetActiveWeek() = source.putLastActivationWeekNumber(0)
    override suspend fun getAcquisitionWeek() = source.getLastAcquisitionWeekNumber()
    override suspend fun setAcquisitionWeek(week: Int) = source.putLastAcquisitionWeekNumber(week)
    override suspend fun resetAcquisitionWeek() = source.putLastAcquisitionWeekNumber(0)
    override suspend fun getActivationFrequency() = source.getActivationFrequency()
    override suspend fun setActivationFrequency(frequency: Int) = source.putActivationFrequency(frequency)
    override suspend fun resetActivationFrequency() = source.putActivationFrequency(0)
    override suspend fun getWatchCount() = source.getContentWatchCount()
    override suspend fun getContentWatchCount() = source.getContentWatchCount()
    override suspend fun setWatchCount(count: Int) = source.putContentWatchCount(count)
}
