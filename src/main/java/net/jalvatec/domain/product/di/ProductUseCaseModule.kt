/*
 * Declares a Koin module that registers the product use case and repository implementations as
 * single shared instances, each also exposed under an interface type from the wq package.
 * Consumers resolve them through that interface, so each implementation's constructor parameters
 * must be resolvable from the Koin modules loaded with this one.
 */
package net.jalvatec.domain.product.di

import net.jalvatec.domain.product.usecase.DownloadRepositoryImpl
import net.jalvatec.domain.product.usecase.EpisodesRepositoryImpl
import net.jalvatec.domain.product.usecase.GetActorUseCaseImpl
import net.jalvatec.domain.product.usecase.GetGishehUseCaseImpl
import net.jalvatec.domain.product.usecase.GetIntegratedUseCaseImpl
import net.jalvatec.domain.product.usecase.GetRelatedUseCaseImpl
import net.jalvatec.domain.product.usecase.GetSerialUseCaseImpl
import net.jalvatec.domain.product.usecase.GishehRepositoryImpl
import net.jalvatec.domain.product.usecase.PusheRepositoryImpl
import net.jalvatec.domain.product.usecase.RelatedRepositoryImpl
import net.jalvatec.domain.product.usecase.TabRepositoryImpl
import net.jalvatec.domain.product.usecase.TiyamRepositoryImpl
import wq.DownloadRepository
import wq.EpisodesRepository
import wq.FavoriteRepository
import wq.GetActorUseCase
import wq.GetGishehUseCase
import wq.GetIntegratedUseCase
import wq.GishehRepository
import wq.PusheRepository
import wq.RelatedRepository
import wq.SerialRepository
import wq.TabRepository
import wq.TiyamRepository
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * singleOf builds each instance through the referenced constructor, filling its parameters from
 * the container, and bind makes requests for the interface return that same instance.
 */
val productDomainModule = module {
    singleOf(::GetActorUseCaseImpl) {
        bind<GetActorUseCase>()
    }

    singleOf(::GetGishehUseCaseImpl) {
        bind<GetGishehUseCase>()
    }

    singleOf(::GishehRepositoryImpl) {
        bind<GishehRepository>()
    }

    singleOf(::GetIntegratedUseCaseImpl) {
        bind<GetIntegratedUseCase>()
    }

    // Requests for FavoriteRepository are served by this GetRelatedUseCaseImpl singleton, and
    // SerialRepository below by GetSerialUseCaseImpl.
    singleOf(::GetRelatedUseCaseImpl) {
        bind<FavoriteRepository>()
    }

    singleOf(::GetSerialUseCaseImpl) {
        bind<SerialRepository>()
    }

    singleOf(::TabRepositoryImpl) {
        bind<TabRepository>()
    }

    singleOf(::PusheRepositoryImpl) {
        bind<PusheRepository>()
    }

    singleOf(::EpisodesRepositoryImpl) {
        bind<EpisodesRepository>()
    }

    singleOf(::TiyamRepositoryImpl) {
        bind<TiyamRepository>()
    }

    singleOf(::RelatedRepositoryImpl) {
        bind<RelatedRepository>()
    }

    // As singletons, these instances live as long as the Koin application, so any state they hold
    // is shared by every consumer.
    singleOf(::DownloadRepositoryImpl) {
        bind<DownloadRepository>()
    }
}
