/*
 * Wires the migration chain with Koin factories. Each request builds a fresh local data source,
 * the repository gets one through get(), and the use case gets a repository the same way, so every
 * use case gets its own chain.
 */
package com.jalvatec.kmp.migration.di

import com.jalvatec.kmp.migration.data.source.MigrationLocalDataSource
import com.jalvatec.kmp.migration.data.source.MigrationLocalDataSourceImpl
import com.jalvatec.kmp.migration.domin.download.MigrationUseCase
import com.jalvatec.kmp.migration.domin.download.FetchToMedia3MigrationImpl
import org.koin.dsl.module
import repository.MigrationRepository
import repositoryimpl.MigrationRepositoryImpl

val migrationModule = module {
    factory<MigrationLocalDataSource> {
        // get() resolves a dependency by type, so a binding of that type must exist when this
        // factory runs.
        MigrationLocalDataSourceImpl(get())
    }

    factory<MigrationRepository> {
        MigrationRepositoryImpl(get())
    }
    factory<MigrationUseCase> {
        FetchToMedia3MigrationImpl(get())
    }
}
