/*
 * Keeps the scrolled flag in a preferences DataStore and exposes it as a flow. markScrolled writes
 * true, and the flow then emits the new value.
 */
package co.cytadex.shorts.data.source

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.jalvatec.kmp.datastore.PreferencesKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class ShortsLocalDataSourceImpl(
    private val dataStore: DataStore<Preferences>,
) : ShortsLocalDataSource {

    /**
     * A missing key reads as false. distinctUntilChanged drops repeated values, so collectors see
     * each change only once.
     */
    override val observeScrolled: Flow<Boolean> =
        dataStore.data.map { preferences ->
            preferences[PreferencesKeys.shortsHasScrolled] ?: false
        }.distinctUntilChanged()

    override suspend fun markScrolled() {
        dataStore.edit { preferences ->
            preferences[PreferencesKeys.shortsHasScrolled] = true
        }
    }
}
