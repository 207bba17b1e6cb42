/*
 * Registers in Koin a stream-fetching chain: a remote source on the qualified Ktor HttpClient, a
 * repository over it, and GetStreamUseCase over the repository. All three are factories, so each
 * lookup builds a fresh chain, and dependencies resolve only when requested, so declaration order
 * does not matter.
 */
@file:JvmName("AparatchiModuleKt")

package com.jalvatec.kmp.player_business.di

import com.jalvatec.kmp.player_business.aparatchi.data.remote.AparatchiRemoteDataSource
import com.jalvatec.kmp.player_business.aparatchi.data.remote.AparatchiRemoteSourceImpl
import com.jalvatec.kmp.player_business.aparatchi.data.repository.AparatchiRepositoryImpl
import com.jalvatec.kmp.player_business.aparatchi.domain.usecase.GetStreamUseCase
import com.jalvatec.kmp.player_business.aparatchi.domain.usecase.GetStreamUseCaseImp
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ua.AparatchiRepository

/**
 * This is a module to provide the dependencies of the Aparatchi module.
 */
val aparatchiModule = module {
    // AparatchiRemoteSource
    factory<AparatchiRemoteDataSource> {
        // Only an HttpClient registered under this exact qualifier matches, and Koin throws on
        // first request if none exists.
        AparatchiRemoteSourceImpl(
            httpClient = get<HttpClient>(named("KMP_NETWORK_QUALIFIER"))
        )
    }
    // AparatchiRepository
    factory<AparatchiRepository> {
        AparatchiRepositoryImpl(
            remoteDataSource = get<AparatchiRemoteDataSource>()
        )
    }
    // GetStreamUseCase
    factory<GetStreamUseCase> {
        // Consumers receive the use case through its interface, never GetStreamUseCaseImp
        // directly.
        GetStreamUseCaseImp(
            repository = get<AparatchiRepository>()
        )
    }
}
