/*
 * Builds a Koin module that wires the ads stack into the dependency graph. A remote source is
 * built from a qualified HttpClient and an APIs instance, the repository wraps that source, and
 * each of the four use cases receives the repository. Every lookup of these factory definitions
 * creates fresh objects down the chain. AdsConfigProvider is the single shared instance.
 */
package com.jalvatec.kmp.ads.di

import com.jalvatec.kmp.ads.AdIdentifier as AdsConfigProvider
import com.jalvatec.kmp.ads.GoogleAdIdentifier as AdsManager
import com.jalvatec.kmp.ads.data.repository.AdsRepositoryImpl
import com.jalvatec.kmp.ads.data.source.AdsDataSource as AdsRemoteSource
import com.jalvatec.kmp.ads.data.source.AdsRemoteSourceImpl
import com.jalvatec.kmp.ads.domain.usecase.GetArchiveBannerUseCase as AdsConfigUseCase
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase as AdsUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetArchiveBannerUseCaseImp
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCaseImp as GetBannerListUseCaseImp
import com.jalvatec.kmp.ads.domain.usecase.GetHomeBannerUseCaseImp
import com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCaseImp
import com.jalvatec.kmp.ads.domain.usecase.GetHomeBannerUseCase as HomeBannerUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCase as LiveBannerUseCase
import com.jalvatec.kmp.network.APIs
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import io.ktor.client.HttpClient
import org.koin.dsl.module
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.qualifier.StringQualifier
import km.AdsRepository

val adsModule: Module = module {
    // Shared by the factory definitions: FactoryInstanceFactory builds a new object on every get,
    // so each consumer of a use case also gets its own repository and remote source.
    val kind = Kind.Factory
    val secondaryTypes: List<KClass<*>> = emptyList()
    // Places every definition in Koin's root scope, so any component can resolve them without
    // opening a scope.
    val scopeQualifier = StringQualifier("_root_")

    indexPrimaryType(FactoryInstanceFactory(
        BeanDefinition<AdsRemoteSource>(scopeQualifier, AdsRemoteSource::class, null, {
            // The HttpClient is looked up under the "KMP_NETWORK_QUALIFIER" string qualifier, so
            // an unqualified HttpClient binding will not satisfy it, while APIs is looked up with
            // no qualifier.
            AdsRemoteSourceImpl(get(HttpClient::class, StringQualifier("KMP_NETWORK_QUALIFIER")), get(APIs::class))
        }, kind, secondaryTypes)
    ))
    indexPrimaryType(FactoryInstanceFactory(
        BeanDefinition<AdsRepository>(scopeQualifier, AdsRepository::class, null, {
            AdsRepositoryImpl(get(AdsRemoteSource::class))
        }, kind, secondaryTypes)
    ))
    indexPrimaryType(FactoryInstanceFactory(
        BeanDefinition<LiveBannerUseCase>(scopeQualifier, LiveBannerUseCase::class, null, {
            GetLiveBannerUseCaseImp(get(AdsRepository::class))
        }, kind, secondaryTypes)
    ))
    indexPrimaryType(FactoryInstanceFactory(
        BeanDefinition<AdsConfigUseCase>(scopeQualifier, AdsConfigUseCase::class, null, {
            GetArchiveBannerUseCaseImp(get(AdsRepository::class))
        }, kind, secondaryTypes)
    ))
    indexPrimaryType(FactoryInstanceFactory(
        BeanDefinition<HomeBannerUseCase>(scopeQualifier, HomeBannerUseCase::class, null, {
            GetHomeBannerUseCaseImp(get(AdsRepository::class))
        }, kind, secondaryTypes)
    ))
    indexPrimaryType(FactoryInstanceFactory(
        BeanDefinition<AdsUseCase>(scopeQualifier, AdsUseCase::class, null, {
            // AdsUseCase is bound to GetBannerListUseCaseImp, built from the same repository as
            // the other use cases.
            GetBannerListUseCaseImp(get(AdsRepository::class))
        }, kind, secondaryTypes)
    ))

    // A singleton: one AdsManager is created on first lookup and then reused for the whole Koin
    // application.
    val instanceFactory = SingleInstanceFactory(
        BeanDefinition<AdsConfigProvider>(scopeQualifier, AdsConfigProvider::class, null, {
            AdsManager()
        }, Kind.Singleton, secondaryTypes)
    )
    // Indexes the singleton by its primary type with no qualifier, which is the key that
    // get(AdsConfigProvider::class) resolves.
    indexPrimaryType(instanceFactory)
}
