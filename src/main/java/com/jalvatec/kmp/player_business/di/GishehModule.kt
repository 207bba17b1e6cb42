package com.jalvatec.kmp.player_business.di

import com.jalvatec.kmp.player_business.gisheh.domain.usecase.GetTicketDetailUseCase
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.GetTicketDetailUseCaseImpl
import com.jalvatec.kmp.player_business.gisheh.data.remote.GishehRemoteApi
import com.jalvatec.kmp.player_business.gisheh.data.remote.GishehRemoteSourceImpl
import com.jalvatec.kmp.player_business.gisheh.data.repository.GishehRepositoryImpl
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.BuyEkranTicketUseCase
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.BuyEkranTicketUseCaseImpl
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.GetTicketUseCase
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.GetTicketUseCaseImpl
import repository.GishehRepository
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin DI module for the Gisheh feature.
 * 
 * Registers all dependencies for:
 * - Remote data source with Ktor HTTP client
 * - Repository implementation
 * - Use cases
 */
val gishehModule = module {
    
    // Remote source - inject the qualified HttpClient
    factory<GishehRemoteApi> {
        // The qualifier must match the name the HttpClient was registered under; an unqualified
        // get would resolve a different HttpClient definition, or fail if none exists.
        GishehRemoteSourceImpl(
            client = get<HttpClient>(qualifier = named("KMP_NETWORK_QUALIFIER"))
        )
    }
    
    // Repository - inject remote source
    factory<GishehRepository> {
        GishehRepositoryImpl(
            remoteApi = get()
        )
    }
    
    // Use cases - inject repository
    factory<GetTicketUseCase> { GetTicketUseCaseImpl(get()) }
    // Each factory builds a new instance per lookup, so every use case gets its own repository and
    // remote source.
    factory<BuyEkranTicketUseCase> { BuyEkranTicketUseCaseImpl(get()) }
    factory<GetTicketDetailUseCase> { GetTicketDetailUseCaseImpl(get()) }
}
