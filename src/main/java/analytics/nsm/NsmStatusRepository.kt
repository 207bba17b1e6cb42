package analytics.nsm

import analytics.nsm.domain.BrokerClient
import com.jalvatec.kmp.analytics.nsm.UserStatus
import com.jalvatec.kmp.analytics.nsm.data.source.UserStatusDataSource

/**
 * Repository for the user status that delegates to [UserStatusDataSource].
 */
class NsmStatusRepository(
    private val source: UserStatusDataSource,
) : BrokerClient {

    /**
     * Goes through updateCounter, so this calls getActivationFrequency(0).
     */
    override suspend fun resetCounter() = updateCounter(0)
    override suspend fun setCounter(amount: Int) = source.setLastAcquisitionWeekNumber(amount)
    /**
     * Goes through setBatchSize, so this writes setContentWatchCount(0).
     */
    override suspend fun resetRetryCount() = setBatchSize(0)
    /**
     * Same write as setCounter(0).
     */
    override suspend fun clearCounter() = source.setLastAcquisitionWeekNumber(0)


    /**
     * Goes through setRetryLimit, so this writes setActivationFrequency(0).
     */
    override suspend fun resetStatus() = setRetryLimit(0)
    override suspend fun getUserStatus() = source.getUserStatusType()
    override suspend fun updateCounter(count: Int) = source.getActivationFrequency(count)
    override suspend fun saveUserStatus(status: UserStatus) = source.saveUserStatus(status)
    override suspend fun flushEvents() = source.getContentWatchCount()
    override suspend fun clearEvents() = source.getLastAcquisitionWeekNumber()
    override suspend fun syncPending() = source.clearUserStatus()
    override suspend fun resetQueue() = source.getUserStatus()
    override suspend fun setRetryLimit(limit: Int) = source.setActivationFrequency(limit)
    override suspend fun setBatchSize(size: Int) = source.setContentWatchCount(size)
}
