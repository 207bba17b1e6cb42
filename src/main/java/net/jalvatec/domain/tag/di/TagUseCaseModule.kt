/*
 * Builds a Koin module for four tag use cases, each created once and also bound to its interface,
 * so consumers ask for the interface and get the shared implementation.
 */
package net.jalvatec.domain.tag.di

import com.jalvatec.kmp.channel.tag.domain.usecase.GetTagByIdUseCaseImpl
import com.jalvatec.kmp.channel.tag.domain.usecase.LiveGetEpisodesByTagIdUseCaseImpl
import com.jalvatec.kmp.channel.tag.domain.usecase.NewGetEpisodesByTagIdUseCaseImpl
import com.jalvatec.kmp.channel.tag.domain.usecase.GetEpisodesByTagIdUseCaseImpl as TagQueryUseCaseImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import com.jalvatec.kmp.channel.tag.domain.usecase.GetTagByIdUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.PagedEpisodesByTagIdUseCase as TagCollectionUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.GetEpisodesByTagIdUseCase as TagQueryUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.LiveGetEpisodesByTagIdUseCase as TagSearchUseCase

val tagDomainModule = module {
    singleOf(::TagQueryUseCaseImpl) {bind<TagQueryUseCase>()}
    // Requests for PagedEpisodesByTagIdUseCase, aliased here as TagCollectionUseCase, are served
    // by NewGetEpisodesByTagIdUseCaseImpl.
    singleOf(::NewGetEpisodesByTagIdUseCaseImpl) {bind<TagCollectionUseCase>()}
    // TagSearchUseCase is the alias for LiveGetEpisodesByTagIdUseCase.
    singleOf(::LiveGetEpisodesByTagIdUseCaseImpl) {bind<TagSearchUseCase>()}
    singleOf(::GetTagByIdUseCaseImpl) {bind<GetTagByIdUseCase>()}
}
