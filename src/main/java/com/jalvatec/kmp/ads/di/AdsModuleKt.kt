package com.jalvatec.kmp.ads.di

import carousel.GetBannerCarouselUseCaseImp
import com.jalvatec.kmp.ads.AdsConfigProvider
import com.jalvatec.kmp.ads.AdsManager
import com.jalvatec.kmp.ads.data.repository.AdsRepositoryImpl
import com.jalvatec.kmp.ads.data.source.AdsRemoteSource
import com.jalvatec.kmp.ads.data.source.AdsRemoteSourceImpl
import com.jalvatec.kmp.ads.domain.usecase.AdsConfigUseCase
import com.jalvatec.kmp.ads.domain.usecase.AdsUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetArchiveBannerUseCaseImp
import com.jalvatec.kmp.ads.domain.usecase.GetBannerCarouselUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetBannerListUseCaseImp
import com.jalvatec.kmp.ads.domain.usecase.GetHomeBannerUseCaseImp
import com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCaseImp
import com.jalvatec.kmp.ads.domain.usecase.HomeBannerUseCase
import com.jalvatec.kmp.ads.domain.usecase.LiveBannerUseCase
import definitions.DefinitionRegistrar
import io.ktor.client.HttpClient
import org.koin.dsl.module
import kotlin.reflect.KClass
import modules.KoinModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import qualifiers.NamedQualifier
import repository.AdsRepository
import scoperegistry.RootQualifier
import singletons.SingletonRegistrar

val adsModule: KoinModule = module {
    // Factory kind means every lookup builds a new instance, so each use case gets its own
    // repository and remote source.
    val kind = Kind.Factory
    // With no secondary types, each definition resolves only by the interface it names, never by
    // its Impl class.
    val secondaryTypes: List<KClass<*>> = emptyList()
    // Everything sits in the root scope, so it resolves without opening a child scope.
    val scopeQualifier = RootQualifier.rootScopeQualifier

    DefinitionRegistrar.registerFactory(
        BeanDefinition<AdsRemoteSource>(scopeQualifier, AdsRemoteSource::class, null, {
            // The client is looked up under the "KMP_NETWORK_QUALIFIER" name, so an unnamed
            // HttpClient definition will not satisfy this; the name must match where that client
            // is declared.
            AdsRemoteSourceImpl(a(null, NamedQualifier("KMP_NETWORK_QUALIFIER"), HttpClient::class) as HttpClient)
        }, kind, secondaryTypes),
        this
    )
    DefinitionRegistrar.registerFactory(
        BeanDefinition<AdsRepository>(scopeQualifier, AdsRepository::class, null, {
            AdsRepositoryImpl(a(null, null, AdsRemoteSource::class) as AdsRemoteSource)
        }, kind, secondaryTypes),
        this
    )
    DefinitionRegistrar.registerFactory(
        BeanDefinition<LiveBannerUseCase>(scopeQualifier, LiveBannerUseCase::class, null, {
            GetLiveBannerUseCaseImp(a(null, null, AdsRepository::class) as AdsRepository)
        }, kind, secondaryTypes),
        this
    )
    DefinitionRegistrar.registerFactory(
        BeanDefinition<AdsConfigUseCase>(scopeQualifier, AdsConfigUseCase::class, null, {
            GetArchiveBannerUseCaseImp(a(null, null, AdsRepository::class) as AdsRepository)
        }, kind, secondaryTypes),
        this
    )
    DefinitionRegistrar.registerFactory(
        BeanDefinition<HomeBannerUseCase>(scopeQualifier, HomeBannerUseCase::class, null, {
            GetHomeBannerUseCaseImp(a(null, null, AdsRepository::class) as AdsRepository)
        }, kind, secondaryTypes),
        this
    )
    DefinitionRegistrar.registerFactory(
        BeanDefinition<GetBannerCarouselUseCase>(scopeQualifier, GetBannerCarouselUseCase::class, null, {
            GetBannerCarouselUseCaseImp(a(null, null, AdsRepository::class) as AdsRepository, 3)
        }, kind, secondaryTypes),
        this
    )
    DefinitionRegistrar.registerFactory(
        BeanDefinition<AdsUseCase>(scopeQualifier, AdsUseCase::class, null, {
            GetBannerListUseCaseImp(a(null, null, AdsRepository::class) as AdsRepository)
        }, kind, secondaryTypes),
        this
    )

    // AdsManager is a singleton, unlike the factories above, so everyone asking for
    // AdsConfigProvider shares one instance.
    val instanceFactory = SingletonRegistrar.registerSingle(
        BeanDefinition<AdsConfigProvider>(scopeQualifier, AdsConfigProvider::class, null, {
            AdsManager()
        }, Kind.Singleton, secondaryTypes),
        this
    )
    // Modules created at start resolve their singletons eagerly.
    if (createdAtStart) {
        eagerInstances.add(instanceFactory)
    }
}
