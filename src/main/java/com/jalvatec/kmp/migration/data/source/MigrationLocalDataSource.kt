/*
 * Local store of the download migration's outcome, written by one call and observed as a nullable
 * flow.
 */
package com.jalvatec.kmp.migration.data.source

import com.jalvatec.kmp.migration.utils.DownloadMigrationStatus
import kotlinx.coroutines.flow.Flow

interface MigrationLocalDataSource {
    fun observeMigrationStatus(): Flow<DownloadMigrationStatus?>

    suspend fun updateDownloadMigrationStatus(status: DownloadMigrationStatus)
}
