package com.jalvatec.kmp.auth.data.source.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import co.cytadex.ugc.presentation.UgcFlowMapper
import com.jalvatec.kmp.datastore.PreferencesKeys
import kotlinx.coroutines.flow.first
import java.util.UUID

internal class XLiveSessionLocalDataSourceImpl(
    private val dataStore: DataStore<Preferences>,
) : XLiveSessionLocalDataSource {

    override suspend fun generateXLiveSession(sessionId: String) {
        val session = observeSession().first() as String
        // Once a session exists, the passed sessionId is ignored.
        if (session.isNotEmpty()) return

        // An empty sessionId falls back to a random UUID, so the stored session is never empty.
        val generatedSessionId = sessionId.takeIf { it.isNotEmpty() }
            ?: UUID.randomUUID().toString()

        dataStore.edit { prefs ->
            prefs[PreferencesKeys.liveSession] = generatedSessionId
        }
    }

    // Maps the stored preferences to the current live session value
    override fun observeSession(): UgcFlowMapper {
        return UgcFlowMapper(dataStore.data, 1)
    }

}
