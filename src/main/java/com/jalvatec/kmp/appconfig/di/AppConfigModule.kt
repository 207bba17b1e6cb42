/*
 * Registers Koin factories for the app config remote data source, repository and use case, so
 * every lookup builds a new instance rather than sharing one. Dependencies that carry no qualifier
 * are resolved by the type each constructor parameter expects.
 */
package com.jalvatec.kmp.appconfig.di

import com.jalvatec.kmp.appconfig.data.repository.sazeh.AppConfigRepositoryImpl
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSourceImpl
import app.serializer.DataCodec as MobileAppConfigUseCase
import com.jalvatec.kmp.appconfig.domain.usecase.sazeh.GetAppConfigUseCaseImpl as MobileAppConfigUseCaseImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module
import datasource.AppConfigDataSource as AppConfigRepository

val appConfigModule = module {
    factory<AppConfigRemoteDataSource> {
        // This is the only binding that asks for a named instance, so it gets the client
        // registered under that qualifier rather than any unqualified one.
        AppConfigRemoteDataSourceImpl(
            httpClient = get(named("KMP_NETWORK_QUALIFIER"))
        )
    }

    factory<AppConfigRepository> {
        AppConfigRepositoryImpl(
            remoteDataSource = get(),
            localDataSource = get(),
            client = get()
        )
    }

    factory<MobileAppConfigUseCase> {
        MobileAppConfigUseCaseImpl(
            dataSource = get()
        )
    }
}
