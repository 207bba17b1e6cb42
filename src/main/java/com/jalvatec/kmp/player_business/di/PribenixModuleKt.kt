/*
 * Registers in Koin the MelneNia chain: a remote source on the qualified HttpClient, a repository
 * combining it with a local DAO, and three use cases built on that repository. Every binding is a
 * factory, so each use case gets its own repository instance, and these instances share state only
 * through the HttpClient and DAO they resolve. Resolution fails unless both the qualified
 * HttpClient and a MelneNiaDao are registered somewhere in the Koin graph.
 */
@file:JvmName("PribenixModuleKt")

package com.jalvatec.kmp.player_business.di

import app.melnenia.MelneNiaDao
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import melnenia.GetMelneNiaByContentIdUseCase
import melnenia.GetMelneNiaRemoteUseCase
import melnenia.IspCostChecker
import melnenia.MelneNiaRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pribenix.data.remote.MelneNiaRemoteSource
import pribenix.data.remote.MelneNiaRemoteSourceImp
import pribenix.data.repository.MelneNiaRepositoryImpl
import pribenix.domain.implementation.GetMelneNiaByContentIdUseCaseImpl
import pribenix.domain.implementation.GetMelneNiaRemoteUseCaseImpl
import pribenix.domain.implementation.SetMelneNiaUseCaseImpl

val pribenixModule: Module = module {
    // MelneNiaRemoteSourceImp
    factory<MelneNiaRemoteSource> {
        // The qualifier must match the name under which the HttpClient is registered, or
        // resolution throws.
        MelneNiaRemoteSourceImp(
            client = get<HttpClient>(named("KMP_NETWORK_QUALIFIER"))
        )
    }
    // MelneNiaRepositoryImp
    factory<MelneNiaRepository> {
        // The dao is the local continue-watching table's (roomModule).
        MelneNiaRepositoryImpl(
            remoteDataSource = get<MelneNiaRemoteSource>(),
            localDataSource = get<MelneNiaDao>()
        )
    }
    // GetMelneNiaRemoteUseCase
    factory<GetMelneNiaRemoteUseCase> {
        // The remote and by-content-id use cases each wrap a fresh MelneNiaRepository from the
        // factory above.
        GetMelneNiaRemoteUseCaseImpl(
            repository = get<MelneNiaRepository>()
        )
    }
    // GetMelneNiaUseCase
    factory<GetMelneNiaByContentIdUseCase> {
        GetMelneNiaByContentIdUseCaseImpl(
            repository = get<MelneNiaRepository>()
        )
    }
    // SetMelneNiaUseCase
    factory<IspCostChecker> {
        // IspCostChecker requests receive SetMelneNiaUseCaseImpl, which gets Dispatchers.IO as its
        // coroutine context, so the work it runs in that context uses the IO thread pool rather
        // than the caller's thread.
        SetMelneNiaUseCaseImpl(
            repository = get<MelneNiaRepository>(),
            coroutineContext = Dispatchers.IO
        )
    }
}
