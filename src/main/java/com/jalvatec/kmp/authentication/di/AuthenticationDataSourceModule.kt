package com.jalvatec.kmp.authentication.di

import com.jalvatec.kmp.authentication.otp.data.source.OtpDataSourceImpl
import com.jalvatec.kmp.authentication.otp.data.source.OtpDataSource
import com.jalvatec.kmp.authentication.password.data.source.PasswordDataSource
import com.jalvatec.kmp.authentication.password.data.source.PasswordDataSourceImpl
import com.jalvatec.kmp.authentication.signIn.data.source.SignInDataSource
import com.jalvatec.kmp.authentication.signIn.data.source.SignInDataSourceImpl
import com.jalvatec.kmp.network.client.Client
import io.ktor.client.HttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each binding is a factory, so every lookup builds a new data source. All three resolve the
 * HttpClient registered under the "KMP_NETWORK_QUALIFIER" name, not an unqualified one.
 */
val authenticationDataSourceModule = module {

    factory<SignInDataSource> {
        SignInDataSourceImpl(
            get<HttpClient>(named("KMP_NETWORK_QUALIFIER")),
        )
    }

    // OTP and password sources also take a Client alongside the qualified HttpClient.
    factory<OtpDataSource> {
        OtpDataSourceImpl(
            get<HttpClient>(named("KMP_NETWORK_QUALIFIER")),
            get<Client>(),
        )
    }

    factory<PasswordDataSource> {
        PasswordDataSourceImpl(
            get<HttpClient>(named("KMP_NETWORK_QUALIFIER")),
            get<Client>(),
        )
    }
}
