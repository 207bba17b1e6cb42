/*
 * Stores the download migration status in a preferences DataStore under one key, as the enum's
 * name, and exposes it as a Flow. Each emission decodes that string back into the enum.
 */
package com.jalvatec.kmp.migration.data.source

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.jalvatec.kmp.datastore.PreferencesKeys
import com.jalvatec.kmp.migration.utils.DownloadMigrationStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MigrationLocalDataSourceImpl(
    private val dataStore: DataStore<Preferences>,
) : MigrationLocalDataSource {
    /**
     * Emits null while the key is unset. valueOf throws IllegalArgumentException if the stored
     * name matches no enum constant.
     */
    override fun observeMigrationStatus(): Flow<DownloadMigrationStatus?> =
        dataStore.data.map { pref ->
            pref[PreferencesKeys.migrationStatus]?.let { DownloadMigrationStatus.valueOf(it) }
        }

    override suspend fun updateDownloadMigrationStatus(status: DownloadMigrationStatus) {
        dataStore.edit { pref ->
            pref[PreferencesKeys.migrationStatus] = status.name
        }
    }
}
