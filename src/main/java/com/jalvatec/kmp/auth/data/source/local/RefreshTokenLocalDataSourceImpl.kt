/*
 * Keeps a refresh token and its expiry as two separate Preferences DataStore entries, each written
 * in its own edit, and reads them back together as one nullable value.
 */
package com.jalvatec.kmp.auth.data.source.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.auth.RefreshTokenPreference
import com.jalvatec.kmp.datastore.PreferencesKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class RefreshTokenLocalDataSourceImpl(
    private val dataStore: DataStore<Preferences>,
) : RefreshTokenLocalDataSource {

    override suspend fun saveRefreshToken(refreshToken: String) {
        dataStore.edit { prefs ->
            prefs[PreferencesKeys.token] = refreshToken
        }
    }

    override suspend fun saveRefreshTokenExpireTime(expireTime: Long) {
        dataStore.edit { prefs ->
            prefs[PreferencesKeys.tokenExpiry] = expireTime
        }
    }

    override suspend fun removeRefreshToken() {
        // Both keys are cleared in a single edit, so observers get the removal as one update.
        dataStore.edit { prefs ->
            prefs.remove(PreferencesKeys.token)
            prefs.remove(PreferencesKeys.tokenExpiry)
        }
    }

    override fun observeRefreshToken(): Flow<RefreshTokenPreference?> {
        return dataStore.data.map { preference ->
            val token = preference[PreferencesKeys.token]
            val expiry = preference[PreferencesKeys.tokenExpiry]

            // A missing, empty or whitespace-only token yields null even when an expiry is still
            // stored.
            if (token.isNullOrBlank()) {
                return@map null
            }

            // A missing expiry becomes -1, for example when a token is saved before
            // saveRefreshTokenExpireTime runs.
            RefreshTokenPreference(
                token = token,
                expireTime = expiry ?: -1L,
            )
        }
    }
}
