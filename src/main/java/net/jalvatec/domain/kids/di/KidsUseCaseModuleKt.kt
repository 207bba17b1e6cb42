/*
 * Registers the kids domain use cases in a Koin module so callers can inject them by interface
 * type. Each singleOf entry builds its implementation once and fills its constructor parameters
 * from other Koin definitions. Its bind block then adds the interface as a second lookup type for
 * that same instance. The module must be loaded into Koin before any of these interfaces are
 * injected, or resolution fails.
 */
package net.jalvatec.domain.kids.di

import net.jalvatec.domain.kids.usecase.GetKidsHomeUseCaseImpl
import net.jalvatec.domain.kids.usecase.GetKidsSearchUseCaseImpl
import net.jalvatec.domain.kids.usecase.GetTagProductListUseCaseImpl
import net.jalvatec.domain.kids.usecase.collection.impl.GetGishehUseCaseImpl
import net.jalvatec.domain.kids.usecase.collection.impl.GetKidsBannerUseCaseImpl
import net.jalvatec.domain.kids.usecase.collection.impl.GetValbeNixUseCaseImpl
import net.jalvatec.domain.kids.usecase.collection.impl.GetKidsProductUseCaseImpl
import net.jalvatec.domain.kids.usecase.collection.impl.GetPlayingStateUseCaseImpl
import net.jalvatec.domain.kids.usecase.collection.impl.UpdatePlayingUseCaseImpl
import net.jalvatec.domain.kids.usecase.search.impl.GetMostSearchedUseCaseImpl
import net.jalvatec.domain.kids.usecase.search.impl.GetSearchResultsUseCaseImpl
import net.jalvatec.domain.kids.usecase.search.impl.GetSearchSuggestionsUseCaseImpl

import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

import qq.GetKidsHomeUseCase
import qq.GetKidsSearchUseCase
import qq.GetTagProductListUseCase

import tq.GetGishehUseCase
import tq.GetKidsBannerUseCase
import tq.GetValbeNixUseCase
import tq.GetKidsProductUseCase
import tq.GetPlayingStateUseCase
import tq.LazyValue

import uq.GetMostSearchedUseCase
import uq.GetSearchResultsUseCase
import uq.GetSearchSuggestionsUseCase

/**
 * Entry order does not matter here, because Koin resolves constructor dependencies when a
 * singleton is first requested, not when it is declared.
 */
val kidsDomainModule = module {
    singleOf(::GetKidsBannerUseCaseImpl) { bind<GetKidsBannerUseCase>() }
    singleOf(::GetKidsProductUseCaseImpl) { bind<GetKidsProductUseCase>() }
    singleOf(::GetMostSearchedUseCaseImpl) { bind<GetMostSearchedUseCase>() }
    singleOf(::GetValbeNixUseCaseImpl) { bind<GetValbeNixUseCase>() }
    singleOf(::GetGishehUseCaseImpl) { bind<GetGishehUseCase>() }
    singleOf(::GetKidsHomeUseCaseImpl) { bind<GetKidsHomeUseCase>() }
    singleOf(::GetTagProductListUseCaseImpl) { bind<GetTagProductListUseCase>() }
    singleOf(::GetKidsSearchUseCaseImpl) { bind<GetKidsSearchUseCase>() }
    // This implementation is exposed under the LazyValue type, so it is injected by that type
    // rather than by a use-case interface of its own.
    singleOf(::UpdatePlayingUseCaseImpl) { bind<LazyValue>() }
    singleOf(::GetPlayingStateUseCaseImpl) { bind<GetPlayingStateUseCase>() }
    singleOf(::GetSearchSuggestionsUseCaseImpl) { bind<GetSearchSuggestionsUseCase>() }
    singleOf(::GetSearchResultsUseCaseImpl) { bind<GetSearchResultsUseCase>() }
}
