@file:JvmName("PribenixModuleKt")

package com.jalvatec.kmp.player_business.di

import com.jalvatec.kmp.appconfig.domain.usecase.sazeh.GetConfigUseCase
import com.jalvatec.kmp.player_business.pribenix.data.remote.MelneNiaRemoteDataSource
import com.jalvatec.kmp.player_business.pribenix.data.remote.MelneNiaRemoteSourceImp
import com.jalvatec.kmp.player_business.pribenix.data.repository.MelneNiaRepositoryImp
import com.jalvatec.kmp.player_business.pribenix.domain.implementation.GetMelneNiaRemoteUseCaseImp
import com.jalvatec.kmp.player_business.pribenix.domain.implementation.GetMelneNiaUseCaseImp
import com.jalvatec.kmp.player_business.pribenix.domain.implementation.SetMelneNiaUseCaseImp
import com.jalvatec.kmp.room.dao.MelneNiaDao
import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import wa.MelneNiaRepository
import wa.GetMelneNiaRemoteUseCase
import wa.GetMelneNiaUseCase
import wa.SetMelneNiaUseCase

val pribenixModule: Module = module {
    // MelneNiaRemoteSourceImp
    factory<MelneNiaRemoteDataSource> {
        MelneNiaRemoteSourceImp(
            httpClient = get<HttpClient>(named("KMP_NETWORK_QUALIFIER"))
        )
    }
    // MelneNiaRepositoryImp
    factory<MelneNiaRepository> {
        // The dao is resolved without a qualifier, so a MelneNiaDao binding must be
        // registered elsewhere; this module does not provide one.
        MelneNiaRepositoryImp(
            remoteSource = get<MelneNiaRemoteDataSource>(),
            dao = get<MelneNiaDao>()
        )
    }
    // GetMelneNiaRemoteUseCase
    factory<GetMelneNiaRemoteUseCase> {
        // The three use cases each trigger a separate factory call, so they never share a
        // repository instance.
        GetMelneNiaRemoteUseCaseImp(
            repository = get<MelneNiaRepository>()
        )
    }
    // GetMelneNiaUseCase
    factory<GetMelneNiaUseCase> {
        GetMelneNiaUseCaseImp(
            repository = get<MelneNiaRepository>()
        )
    }
    // SetMelneNiaUseCase
    factory<SetMelneNiaUseCase> {
        // GetConfigUseCase also comes from outside this module; if it is not bound, resolution
        // fails when this use case is requested.
        SetMelneNiaUseCaseImp(
            repository = get<MelneNiaRepository>(),
            getConfigUseCase = get<GetConfigUseCase>()
        )
    }
}
