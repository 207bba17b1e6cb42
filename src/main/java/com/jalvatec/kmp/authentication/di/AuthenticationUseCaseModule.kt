/*
 * Registers the authentication use cases and the sources they depend on with Koin, each as a
 * factory, so every resolution builds a new instance. Constructor arguments come from get() calls
 * against bindings declared in other modules. Those modules must be loaded into the same Koin
 * application, or resolution fails at runtime when the use case is first requested.
 */
package com.jalvatec.kmp.authentication.di

import app.broker.source.BrokerDataSource
import app.repository.RemoteDataSource
import app.repository.RemoteDataSourceImpl
import analytics.nsm2.NsmEventMapper
import auth.AuthRepository
import auth2.PasswordRepository
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.authentication.otp.domain.login.LoginWithOtpUseCase
import com.jalvatec.kmp.authentication.otp.domain.login.LoginWithOtpUseCaseImpl
import com.jalvatec.kmp.authentication.password.domain.usecase.LoginPasswordUseCaseImpl
import com.jalvatec.kmp.authentication.password.domain.usecase.LoginPasswordUseCase
import com.jalvatec.kmp.authentication.password.domain.usecase.SetPasswordUseCase
import com.jalvatec.kmp.authentication.password.domain.usecase.SetPasswordUseCaseImpl
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import content.EditorialFlowSource
import content.EditorialFlowSourceImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val authenticationUseCaseModule: Module =
    module {
        // The NsmEventMapper binding is not declared here and must come from another loaded
        // module.
        factory<EditorialFlowSource> { EditorialFlowSourceImpl(get<NsmEventMapper>()) }
        factory<LoginWithOtpUseCase> {
            // OTP and password login resolve the same BrokerDataSource and BrokerRepository
            // bindings, so changing either binding affects both login paths.
            LoginWithOtpUseCaseImpl(get<AuthRepository>(), get<BrokerDataSource>(), get<BrokerRepository>(), get<FeatureFlagProvider>())
        }
        // Bound to the interface type, so callers must request RemoteDataSource, not the Impl
        // class, to reach this factory.
        factory<RemoteDataSource> { RemoteDataSourceImpl(get<AuthRepository>()) }
        // Setting a password and password login both resolve PasswordRepository.
        factory<SetPasswordUseCase> { SetPasswordUseCaseImpl(get<PasswordRepository>()) }
        factory<LoginPasswordUseCase> {
            // Same dependency shape as the OTP login, except that PasswordRepository takes the
            // place of AuthRepository.
            LoginPasswordUseCaseImpl(get<PasswordRepository>(), get<BrokerDataSource>(), get<BrokerRepository>(), get<FeatureFlagProvider>())
        }
    }
