package com.jalvatec.kmp.session.di

import com.jalvatec.kmp.session.data.source.SessionDataSource
import com.jalvatec.kmp.session.data.source.SessionDataSourceImpl
import com.jalvatec.kmp.session.domain.usecase.LoginSessionUseCase
import com.jalvatec.kmp.session.domain.usecase.SessionRepositoryUseCase
import com.jalvatec.kmp.session.domain.usecase.SessionStateUseCase
import com.jalvatec.kmp.session.domain.usecase.SessionUseCase
import com.jalvatec.kmp.session.domain.usecase.SessionUseCaseImpl
import com.jalvatec.kmp.session.domain.usecase.LoginSessionUseCaseImpl
import com.jalvatec.kmp.session.domain.usecase.SessionRepositoryUseCaseImpl
import com.jalvatec.kmp.session.domain.usecase.SessionStateUseCaseImpl
import db.SessionRepositoryImpl
import repository.SessionRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every binding is a factory, so each injection builds a new instance and nothing here is shared.
 */
val sessionModule = module {

    // Resolution fails unless an HTTP client is registered under this exact qualifier name.
    factory<SessionDataSource> {
        SessionDataSourceImpl(
            httpClient = get(named("KMP_NETWORK_QUALIFIER")),
        )
    }

    factory<SessionRepository> {
        SessionRepositoryImpl(
            dataSource = get(),
        )
    }

    factory<SessionUseCase> {
        SessionUseCaseImpl(
            repository = get(),
        )
    }

    factory<LoginSessionUseCase> {
        LoginSessionUseCaseImpl(
            repository = get(),
        )
    }

    factory<SessionRepositoryUseCase> {
        // No binding for refreshTokenRepository is declared here, so another loaded module must
        // provide it.
        SessionRepositoryUseCaseImpl(
            sessionRepository = get(),
            refreshTokenRepository = get(),
        )
    }

    factory<SessionStateUseCase> {
        SessionStateUseCaseImpl(
            sessionRepository = get(),
        )
    }

}
