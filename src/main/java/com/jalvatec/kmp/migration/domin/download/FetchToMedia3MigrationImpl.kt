package com.jalvatec.kmp.migration.domin.download

import com.jalvatec.kmp.migration.MigrationVerifier
import com.jalvatec.kmp.migration.utils.DownloadMigrationStatus
import kotlinx.coroutines.flow.first
import repository.MigrationRepository

/**
 * Implementation of [MigrationUseCase] that orchestrates the download migration process.
 *
 * This class uses the [repository] to check the current status and the [MigrationVerifier]
 * to run the migration check.
 *
 * @property repository The [MigrationRepository] used to track the [DownloadMigrationStatus].
 */
class FetchToMedia3MigrationImpl(
    private val repository: MigrationRepository,
) : MigrationUseCase {
    /**
     * Reads the current status once; a null or FAILED status reruns verification, then returns.
     */
    override suspend operator fun invoke() {
        // We observe the current status first to avoid re-running a migration that is already done
        repository
            .observeMigrationStatus()
            .first().let { status ->
                // If migration is already marked as successfully completed, we stop and return
                if (status == DownloadMigrationStatus.SUCCESS) {
                    return
                }

                // If not finished, we run the verification
                val isMigrationCleaningDone = MigrationVerifier().verify()

                // Update the status based on the verification result
                val finalStatus =
                    when {
                        // If the verification succeeds, we mark it as SUCCESS
                        isMigrationCleaningDone -> DownloadMigrationStatus.SUCCESS
                        // Otherwise we mark it as FAILED
                        else -> DownloadMigrationStatus.FAILED
                    }
                // A failed check is stored as FAILED, so the next run retries verification.
                repository.updateDownloadMigrationStatus(finalStatus)
            }
    }
}
