/*
 * Registers in Koin the ISP cost chain: a remote source, a DanaRepository over it, and a
 * DanaUseCase over the repository. Each binding is a factory, so every injection builds new
 * instances down the chain.
 */
@file:JvmName("DanaModuleKt")

package com.jalvatec.kmp.player_business.di

import com.jalvatec.kmp.player_business.dana.data.remote.IspCostRemoteDataSource
import com.jalvatec.kmp.player_business.dana.data.remote.DanaRemoteSourceImp
import com.jalvatec.kmp.player_business.dana.data.repository.DanaRepositoryImp
import com.jalvatec.kmp.player_business.dana.domain.implementation.GetIspCostUseCaseImp
import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import va.DanaRepository
import va.DanaUseCase

val danaModule: Module = module {
    // DanaRemoteSource
    factory<IspCostRemoteDataSource>() {
        // Uses the same qualified HttpClient as the other network modules, so an unqualified
        // client will not match.
        DanaRemoteSourceImp(
            client = get<HttpClient>(named("KMP_NETWORK_QUALIFIER"))
        )
    }
    // DanaRepositoryImp
    factory<DanaRepository>() {
        DanaRepositoryImp(
            remoteDataSource = get<IspCostRemoteDataSource>()
        )
    }
    // DanaUseCase
    factory<DanaUseCase>() {
        // DanaUseCase requests are served by GetIspCostUseCaseImp.
        GetIspCostUseCaseImp(
            repository = get<DanaRepository>()
        )
    }
}
