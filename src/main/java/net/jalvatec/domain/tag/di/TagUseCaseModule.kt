package net.jalvatec.domain.tag.di

import net.jalvatec.domain.tag.usecase.GetTagByIdUseCaseImpl
import net.jalvatec.domain.tag.usecase.LiveGetEpisodesByTagIdUseCaseImpl
import net.jalvatec.domain.tag.usecase.NewGetEpisodesByTagIdUseCaseImpl
import net.jalvatec.domain.tag.usecase.TagQueryUseCaseImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import tagdomain.GetTagByIdUseCase
import tagdomain.TagCollectionUseCase
import tagdomain.TagQueryUseCase
import tagdomain.TagSearchUseCase

/**
 * Each entry is one lazily created instance, reached through its tagdomain interface.
 */
val tagDomainModule = module {
    singleOf(::TagQueryUseCaseImpl) {bind<TagQueryUseCase>()}
    // Injecting TagCollectionUseCase yields NewGetEpisodesByTagIdUseCaseImpl; TagSearchUseCase
    // yields the Live variant.
    singleOf(::NewGetEpisodesByTagIdUseCaseImpl) {bind<TagCollectionUseCase>()}
    singleOf(::LiveGetEpisodesByTagIdUseCaseImpl) {bind<TagSearchUseCase>()}
    singleOf(::GetTagByIdUseCaseImpl) {bind<GetTagByIdUseCase>()}
}
