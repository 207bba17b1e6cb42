package com.jalvatec.kmp.migration.domin.download

/** Moves the old download library's downloads to media3 (bound as migrationModule's FetchToMedia3Migration). */
interface MigrationUseCase {
    suspend operator fun invoke()
}
