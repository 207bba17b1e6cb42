/*
 * Registers Koin factory bindings that build the sign-in, OTP and password remote sources, each
 * from the HttpClient registered under the KMP_NETWORK_QUALIFIER name.
 */
package com.jalvatec.kmp.authentication.di

import com.jalvatec.kmp.authentication.otp.data.source.OtpRemoteSourceImpl
import com.jalvatec.kmp.authentication.otp.data.source.OtpRemoteSource
import com.jalvatec.kmp.authentication.password.data.source.PasswordRemoteSource
import com.jalvatec.kmp.authentication.password.data.source.PasswordRemoteSourceImpl
import com.jalvatec.kmp.authentication.signIn.data.source.SignInRemoteSource
import com.jalvatec.kmp.authentication.signIn.data.source.SignInRemoteSourceImpl
import com.jalvatec.kmp.network.client.Client
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val authenticationDataSourceModule = module {

    // A factory builds a new instance on every injection; the qualifier string must match the one
    // the HttpClient was registered with, or resolution fails at runtime.
    factory<SignInRemoteSource> {
        SignInRemoteSourceImpl(
            get<HttpClient>(named("KMP_NETWORK_QUALIFIER")),
        )
    }

    // Unlike sign-in, the OTP and password sources also resolve an unqualified Client binding,
    // which must be present in the loaded modules.
    factory<OtpRemoteSource> {
        OtpRemoteSourceImpl(
            get<HttpClient>(named("KMP_NETWORK_QUALIFIER")),
            get<Client>(),
        )
    }

    factory<PasswordRemoteSource> {
        PasswordRemoteSourceImpl(
            get<HttpClient>(named("KMP_NETWORK_QUALIFIER")),
            get<Client>(),
        )
    }
}
