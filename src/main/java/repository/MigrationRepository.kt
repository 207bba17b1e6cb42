/*
 * Reads and writes the download migration status; observers get a Flow whose values may be null.
 */
package repository

import com.jalvatec.kmp.migration.utils.DownloadMigrationStatus
import kotlinx.coroutines.flow.Flow

interface MigrationRepository {
    fun observeMigrationStatus(): Flow<DownloadMigrationStatus?>

    suspend fun updateDownloadMigrationStatus(status: DownloadMigrationStatus)
}
