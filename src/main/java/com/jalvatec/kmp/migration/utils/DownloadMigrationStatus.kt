package com.jalvatec.kmp.migration.utils

/** The download migration's stored outcome (its name is what the DataStore keeps). */
enum class DownloadMigrationStatus { SUCCESS, FAILED }
