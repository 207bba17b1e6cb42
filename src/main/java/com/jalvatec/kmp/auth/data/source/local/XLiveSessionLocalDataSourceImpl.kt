/*
 * Keeps one live session id in a Preferences DataStore: the first generate call stores the given
 * id or a random UUID, later calls keep the existing one, and observers see the id or an empty
 * string.
 */
package com.jalvatec.kmp.auth.data.source.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.jalvatec.kmp.datastore.PreferencesKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.util.UUID

internal class XLiveSessionLocalDataSourceImpl(
    private val dataStore: DataStore<Preferences>,
) : XLiveSessionLocalDataSource {

    override suspend fun generateXLiveSession(sessionId: String) {
        // Reads the current value once; any non-empty stored id turns the call into a no-op.
        val session = observeSession().first()
        if (session.isNotEmpty()) return

        // An empty sessionId argument is replaced by a random UUID string.
        val generatedSessionId = sessionId.takeIf { it.isNotEmpty() }
            ?: UUID.randomUUID().toString()

        dataStore.edit { prefs ->
            prefs[PreferencesKeys.liveSession] = generatedSessionId
        }
    }

    // Maps the stored preferences to the current live session value
    override fun observeSession(): Flow<String> {
        return dataStore.data.map { it[PreferencesKeys.liveSession] ?: "" }
    }

}
