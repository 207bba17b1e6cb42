/*
 * Implements MigrationRepository by handing each call unchanged to the given
 * MigrationLocalDataSource. It holds no state of its own and adds no mapping.
 */
package repositoryimpl

import com.jalvatec.kmp.migration.data.source.MigrationLocalDataSource
import com.jalvatec.kmp.migration.utils.DownloadMigrationStatus
import repository.MigrationRepository

class MigrationRepositoryImpl(private val localDataSource: MigrationLocalDataSource) : MigrationRepository {
    override fun observeMigrationStatus() = localDataSource.observeMigrationStatus()

    override suspend fun updateDownloadMigrationStatus(status: DownloadMigrationStatus) =
        localDataSource.updateDownloadMigrationStatus(status)
}
