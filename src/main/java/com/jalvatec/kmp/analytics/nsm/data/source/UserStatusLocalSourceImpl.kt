/*
 * Keeps a user status and four integer counters in a Preferences DataStore, one key each. Every
 * getter takes the first value of the data flow, so it suspends until the store is loaded and then
 * returns a single snapshot. When a key is missing, the getter returns a default. Every setter
 * writes its one key inside an edit transaction. The class itself has no cached state, so reads
 * after a finished write see the new value.
 */
package com.jalvatec.kmp.analytics.nsm.data.source

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.jalvatec.kmp.analytics.nsm.UserStatus
import com.jalvatec.kmp.datastore.PreferencesKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class UserStatusLocalSourceImpl(
    private val dataStore: DataStore<Preferences>
) : UserStatusDataSource {

    /**
     * The status is stored as the enum constant's name. A missing key falls back to INACTIVE_USER,
     * but a stored name matching no constant makes valueOf throw IllegalArgumentException.
     */
    override suspend fun getUserStatus(): UserStatus {
        return dataStore.data.map {
            it[PreferencesKeys.userStatus] ?: UserStatus.INACTIVE_USER.name
        }.first().let { status ->
            UserStatus.valueOf(status)
        }
    }

    override suspend fun putUserStatus(userStatus: UserStatus) {
        // edit suspends until the write is committed, and it replaces any earlier value under this
        // key.
        dataStore.edit {
            it[PreferencesKeys.userStatus] = userStatus.name
        }
    }

    override suspend fun getActivationFrequency(): Int {
        // A missing key reads as 0, so a stored 0 cannot be told apart from a value that was never
        // written. The same holds for every integer getter below.
        return dataStore.data.map { preferences ->
            preferences[PreferencesKeys.userCurrentActiveFrequency] ?: 0
        }.first()
    }


    override suspend fun putActivationFrequency(activeNumber: Int) {
        dataStore.edit {
            it[PreferencesKeys.userCurrentActiveFrequency] = activeNumber
        }
    }

    override suspend fun getContentWatchCount(): Int {
        return dataStore.data.map { preferences ->
            preferences[PreferencesKeys.contentWatchCount] ?: 0
        }.first()
    }

    override suspend fun putContentWatchCount(countNumber: Int) {
        dataStore.edit {
            it[PreferencesKeys.contentWatchCount] = countNumber
        }
    }

    override suspend fun getLastActivationWeekNumber(): Int {
        return dataStore.data.map { preferences ->
            preferences[PreferencesKeys.userActiveWeekNumber] ?: 0
        }.first()
    }

    override suspend fun putLastActivationWeekNumber(weekNumber: Int) {
        dataStore.edit {
            it[PreferencesKeys.userActiveWeekNumber] = weekNumber
        }
    }

    override suspend fun getLastAcquisitionWeekNumber(): Int {
        return dataStore.data.map { preferences ->
            preferences[PreferencesKeys.lastAcquisitionWeekNumber] ?: 0
        }.first()
    }

    override suspend fun putLastAcquisitionWeekNumber(number: Int) {
        dataStore.edit {
            it[PreferencesKeys.lastAcquisitionWeekNumber] = number
        }
    }

}
