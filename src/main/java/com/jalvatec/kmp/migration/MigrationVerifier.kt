package com.jalvatec.kmp.migration

/** The platform's side of the download migration: true once the old library's pending downloads are moved. */
class MigrationVerifier {
    suspend fun verify(): Boolean = AndroidMigrationPlatform().migrate()
}
