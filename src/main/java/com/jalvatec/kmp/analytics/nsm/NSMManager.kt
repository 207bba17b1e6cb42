/*
 * Tracks a viewer's engagement by week of the Persian year and sorts them into a UserStatus kept
 * in BrokerClient. The current week is fixed when NSMManager is built. initialize then launches
 * one job that loads the stored state, clears week markers older than eight weeks and assigns a
 * status from the stored acquisition and active weeks. Each 30-second watch report waits for that
 * job, then under a mutex bumps the watch count, may change status and activation frequency,
 * records the watch week and sends an analytics event. The week fields are filled by the job and
 * read by the watch path.
 */
package com.jalvatec.kmp.analytics.nsm

import calendar.DateParser
import clock.ServerClock
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import app.datetime.PersianDateFormatter
import app.datetime.PersianDateUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.toLocalDateTime
import storage.BrokerClient

class NSMManager(
    val repository: BrokerClient,
    private val analyticsTracker: AnalyticsTracker
) {

    private val scope = GlobalScope
    private val mutex = Mutex()
    private var initJob: Job? = null

    /**
     * Computed once in init, so a manager kept alive past a week boundary keeps reporting the
     * earlier week.
     */
    private val currentWeek: Int
    /**
     * These four are set only by the calculate methods during initialize; activeWeekDifference
     * holds the stored active week itself, while the weeksSince fields hold the wrapped gaps.
     */
    private var acquisitionWeek = 0
    private var activeWeekDifference = 0
    private var weeksSinceAcquisition = 0
    private var weeksSinceActive = 0

    init {
        val zone = PersianDateFormatter().timeZone
        val date = ServerClock.now().toLocalDateTime(zone).date
        val persianDate = DateParser.toPersianDate(date.year, date.monthNumber, date.dayOfMonth)
        val year = persianDate[0]
        val month = persianDate[1]
        val day = persianDate[2]
        val leapDay = if (PersianDateUtils.isLeapYear(year)) 1 else 0
        // Day of the year on which the month starts
        val monthStart = when (month) {
            1 -> 1
            2 -> 32
            3 -> 63
            4 -> 94
            5 -> 125
            6 -> 156
            7 -> 187
            8 -> 217
            9 -> 247
            10 -> 277
            11 -> 307
            12 -> 337
            else -> 0
        }
        // Day of year divided by 7, plus 1: month 3, day 10 gives (63 + 10 - 1) / 7 = 10.28,
        // truncated to 10, so week 11.
        currentWeek = ((monthStart + day - 1) / 7.0).toInt() + 1
    }

    fun initialize() {
        initJob = scope.launch {
            repository.loadUserState()
            resetExpiredParameters()
            updateUserStatusOnAcquisition()
        }
    }

    fun submit30SecondsWatched(playerState: String) {
        scope.launch {
            // Waits for the initialization job so the week fields are filled; if initialize was
            // never called, initJob is null and nothing waits.
            initJob?.join()
            // Serializes concurrent reports so the read-then-write watch count increment cannot
            // interleave.
            mutex.withLock {
                updateContentWatchCount()
                updateUserStatusOnActivation()
                repository.setLastWatchWeek(currentWeek)
                val watchCount = repository.getWatchCount()
                analyticsTracker.trackEvent(
                    "content_watch_30sec",
                    "content_watch_count" to watchCount.toString(),
                    PLAYER_STATE to playerState
                )
            }
        }
    }

    private suspend fun resetExpiredParameters() {
        // With current week 2 and stored week 45, the gap wraps to 10, which exceeds 8 and resets
        // the marker.
        if (weeksSince(repository.getActiveWeek()) > 8)
            repository.resetActiveWeek()
        if (weeksSince(repository.getAcquisitionWeek()) > 8)
            repository.resetAcquisitionWeek()
    }

    private fun weeksSince(week: Int): Int {
        val diff = currentWeek - week
        // The wrap assumes a 53-week year, matching the calculate methods.
        return if (diff < 0) diff + 53 else diff
    }

    private suspend fun updateContentWatchCount() {
        repository.setWatchCount(repository.getWatchCount() + 1)
    }

    private suspend fun updateUserStatusOnAcquisition() {
        calculateAcquisitionWeekDifference()
        calculateActiveWeekDifference()
        // Any week passed since the last active week resets the activation frequency.
        if (weeksSinceActive > 0)
            repository.resetActivationFrequency()
        // A stored acquisition week of zero skips the comparisons and sets INACTIVE_USER.
        if (acquisitionWeek != 0) {
            if (activeWeekDifference == 0) {
                if (weeksSinceAcquisition == 0)
                    updateUserStatusAndAcquisition(UserStatus.INACTIVE_USER)
                else
                    updateUserStatusAndAcquisition(UserStatus.RETURNING_INACTIVE_USER)
            } else if (weeksSinceActive != 0) {
                if (acquisitionWeek > activeWeekDifference) {
                    if (weeksSinceAcquisition >= 0) {
                        updateUserStatusAndAcquisition(UserStatus.CHURN_USER)
                    } else
                        updateUserStatusAndAcquisition(UserStatus.UNKNOWN_USER)

                } else updateUserStatusAndAcquisition(UserStatus.UNKNOWN_USER)
            } else
                return
        } else
            updateUserStatusAndAcquisition(UserStatus.INACTIVE_USER)
    }

    private suspend fun updateUserStatusOnActivation() {
        // The whole chain runs only when the count just reached 1, so later watches leave status
        // and frequency unchanged.
        if (repository.getWatchCount() == 1)
            if (activeWeekDifference == 0) {
                updateUserStatusAndAcquisition(UserStatus.NEW_USER)
                repository.setActivationFrequency(1)
            } else if (weeksSinceActive == 0) {
                increaseActivationFrequencyByOne()
            } else if (weeksSinceActive == 1) {
                // Current week 11 with active week 10 gives a gap of 1, so RETURNING_USER.
                updateUserStatusAndAcquisition(UserStatus.RETURNING_USER)
                repository.setActivationFrequency(1)
            } else if (weeksSinceActive > 1) {
                updateUserStatusAndAcquisition(UserStatus.RESURRECTED_USER)
                repository.setActivationFrequency(1)
            }
    }

    private suspend fun calculateAcquisitionWeekDifference() {
        acquisitionWeek = repository.getAcquisitionWeek()
        weeksSinceAcquisition = currentWeek - acquisitionWeek
        if (weeksSinceAcquisition < 0)
            // Adds 53 when the stored week belongs to the previous year, so week 2 against stored
            // week 50 gives 5.
            weeksSinceAcquisition += 53
    }

    private suspend fun calculateActiveWeekDifference() {
        activeWeekDifference = repository.getActiveWeek()
        weeksSinceActive = currentWeek - activeWeekDifference
        if (weeksSinceActive < 0)
            weeksSinceActive += 53
    }

    suspend fun getUserStatus() = repository.fetchUserStatus().toString()

    /**
     * Every status change also moves the acquisition week to the current week, which the next
     * initialize reads back.
     */
    private suspend fun updateUserStatusAndAcquisition(status: UserStatus) {
        repository.setUserStatus(status)
        repository.setAcquisitionWeek(currentWeek)
    }

    private suspend fun increaseActivationFrequencyByOne() {
        repository.setActivationFrequency(repository.getActivationFrequency() + 1)
    }
}

/**
 * Parameter key for the player state in the watch event.
 */
private const val PLAYER_STATE = "player_state"
