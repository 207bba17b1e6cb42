package com.jalvatec.kmp.migration.di

import com.jalvatec.kmp.migration.data.source.MigrationLocalDataSource
import com.jalvatec.kmp.migration.data.source.MigrationLocalDataSourceImpl
import com.jalvatec.kmp.migration.domin.download.FetchToMedia3Migration
import com.jalvatec.kmp.migration.domin.download.FetchToMedia3MigrationImpl
import org.koin.dsl.module
import repository.MigrationRepository
import repositoryimpl.MigrationRepositoryImpl
import status.MigrationStatusDataSource
import status.MigrationStatusDataSourceImpl
import usecase.MigrateDownloadsUseCase
import usecase.MigrateDownloadsUseCaseImpl
import usecase.MigrationStatusUseCase
import usecase.MigrationStatusUseCaseImpl

/**
 * Every binding is a factory, so each request builds a new object and the container caches none of
 * them.
 */
val migrationModule = module {
    // get() resolves the single constructor argument by type, so that type must have a binding in
    // a loaded module.
    factory<MigrationStatusDataSource> { MigrationStatusDataSourceImpl(get()) }

    factory<MigrationLocalDataSource> {
        MigrationLocalDataSourceImpl(get())
    }

    factory<MigrationRepository> {
        MigrationRepositoryImpl(get())
    }
    factory<FetchToMedia3Migration> {
        FetchToMedia3MigrationImpl(get())
    }

    factory<MigrateDownloadsUseCase> {
        MigrateDownloadsUseCaseImpl(get())
    }

    factory<MigrationStatusUseCase> {
        MigrationStatusUseCaseImpl(get())
    }
}
