/*
 * Registers the session feature's dependencies with Koin: a remote source built on a named HTTP
 * client, a repository, three use cases and a flow provider, with the latter four taking the
 * repository from the container. Every binding is a factory, so each lookup constructs a new
 * instance instead of sharing one.
 */
package com.jalvatec.kmp.session.di

import com.jalvatec.kmp.session.data.source.SessionRemoteSource
import com.jalvatec.kmp.session.data.source.SessionRemoteSourceImpl
import com.jalvatec.kmp.session.domain.usecase.GetLoginSessionsUseCase
import com.jalvatec.kmp.session.domain.usecase.LoginFromSessionUseCase
import com.jalvatec.kmp.session.domain.usecase.SessionsFlowProvider
import com.jalvatec.kmp.session.domain.usecase.SessionsUseCase
import com.jalvatec.kmp.session.domain.usecase.SessionsUseCaseImpl
import com.jalvatec.kmp.session.domain.usecase.GetLoginSessionsUseCaseImpl
import com.jalvatec.kmp.session.domain.usecase.LoginFromSessionUseCaseImpl
import com.jalvatec.kmp.session.domain.usecase.SessionsFlowProviderImpl
import app.session.repo.DelegatingSessionRepository
import app.session.repository.SessionRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

val sessionModule = module {

    // The HTTP client is resolved by a string qualifier, so another loaded module must register a
    // client under exactly this name, or resolution fails when a remote source is requested.
    factory<SessionRemoteSource> {
        SessionRemoteSourceImpl(
            httpClient = get(named("KMP_NETWORK_QUALIFIER")),
        )
    }

    // Consumers request the SessionRepository interface through get() and receive this delegating
    // implementation.
    factory<SessionRepository> {
        DelegatingSessionRepository(
            dataSource = get(),
        )
    }

    factory<SessionsUseCase> {
        SessionsUseCaseImpl(
            repository = get(),
        )
    }

    factory<GetLoginSessionsUseCase> {
        GetLoginSessionsUseCaseImpl(
            repository = get(),
        )
    }

    factory<LoginFromSessionUseCase> {
        // No binding for authRepository is declared here, so another loaded module must
        // provide it.
        LoginFromSessionUseCaseImpl(
            sessionRepository = get(),
            authRepository = get(),
        )
    }

    factory<SessionsFlowProvider> {
        SessionsFlowProviderImpl(
            repository = get(),
        )
    }

}
