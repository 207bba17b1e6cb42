package com.jalvatec.kmp.data.di

import com.jalvatec.kmp.data.features.feedback.repositories.FeedbackRepository
import com.jalvatec.kmp.data.features.feedback.repositories.FeedbackRepositoryImpl
import io.ktor.client.HttpClient
import localrepository.LocalRepository
import localrepository.LocalRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import stubrepository.StubRepository
import stubrepository.StubRepositoryImpl

val sharedRepositoryModule: Module = module {
    // factory builds a new repository on every injection. Resolution throws unless an HttpClient
    // is registered under the KMP_NETWORK_QUALIFIER name.
    factory<FeedbackRepository> {
        val client: HttpClient = get(named("KMP_NETWORK_QUALIFIER"))
        FeedbackRepositoryImpl(client = client)
    }
    // These two factories also fetch that qualified client, so each needs it registered too.
    factory<StubRepository> {
        // The client is resolved but not passed to this implementation.
        val client: HttpClient = get(named("KMP_NETWORK_QUALIFIER"))
        StubRepositoryImpl()
    }
    factory<LocalRepository> {
        // The client is resolved but not passed to this implementation.
        val client: HttpClient = get(named("KMP_NETWORK_QUALIFIER"))
        LocalRepositoryImpl()
    }
}
