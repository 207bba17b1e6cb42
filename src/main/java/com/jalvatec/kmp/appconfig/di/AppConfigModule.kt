package com.jalvatec.kmp.appconfig.di

import com.jalvatec.kmp.appconfig.data.repository.sazeh.AppConfigRepositoryImpl
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSourceImpl
import com.jalvatec.kmp.appconfig.domain.usecase.sazeh.FetchMobileAppConfigUseCase
import com.jalvatec.kmp.appconfig.domain.usecase.sazeh.FetchMobileAppConfigUseCaseImpl
import com.jalvatec.kmp.appconfig.domain.usecase.sazeh.GetConfigUseCase
import com.jalvatec.kmp.appconfig.domain.usecase.sazeh.GetConfigUseCaseImpl
import com.jalvatec.kmp.appconfig.domain.usecase.sazeh.MobileAppConfigUseCase
import com.jalvatec.kmp.appconfig.domain.usecase.sazeh.MobileAppConfigUseCaseImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module
import repository.AppConfigRepository
import viewmodel.AppConfigViewModel

/**
 * Every binding here is a factory, so each get() builds a new instance and nothing is shared
 * between callers.
 */
val appConfigModule = module {
    factory<AppConfigRemoteDataSource> {
        AppConfigRemoteDataSourceImpl(
            httpClient = get(named("KMP_NETWORK_QUALIFIER"))
        )
    }

    factory<AppConfigRepository> {
        AppConfigRepositoryImpl(
            remoteDataSource = get(),
            dataStore = get(),
            client = get()
        )
    }

    factory<MobileAppConfigUseCase> {
        MobileAppConfigUseCaseImpl(
            appConfigRepository = get()
        )
    }

    factory<FetchMobileAppConfigUseCase> {
        FetchMobileAppConfigUseCaseImpl(
            appConfigRepository = get()
        )
    }

    factory<GetConfigUseCase>(){
        GetConfigUseCaseImpl(
            appConfigRepository = get()
        )
    }

    // Each view model gets its own fresh use case and repository chain.
    factory<AppConfigViewModel> {
        AppConfigViewModel(
            mobileAppConfigUseCase = get()
        )
    }
}
