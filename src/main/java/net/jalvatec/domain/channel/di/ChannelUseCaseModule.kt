package net.jalvatec.domain.channel.di

import net.jalvatec.domain.channel.usecase.GetChannelDetailsUseCase
import net.jalvatec.domain.channel.usecase.GetChannelDetailsUseCaseImpl
import net.jalvatec.domain.channel.usecase.GetChannelsUseCase
import net.jalvatec.domain.channel.usecase.GetChannelsUseCaseImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val channelDomainModule = module {

    // Each use case is one shared instance per Koin container, injected by its interface type
    // rather than the Impl class.
    singleOf(::GetChannelsUseCaseImpl) { bind<GetChannelsUseCase>() }
    singleOf(::GetChannelDetailsUseCaseImpl) { bind<GetChannelDetailsUseCase>() }

}
