/*
 * Registers both channel use-case implementations with Koin as single shared instances, each bound
 * to its interface; singleOf builds them from their constructors, so Koin must resolve every
 * constructor parameter.
 */
package net.jalvatec.domain.channel.di

import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelDetailsUseCase
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelDetailsUseCaseImpl
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCase
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCaseImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val channelDomainModule = module {

    singleOf(::GetChannelsUseCaseImpl) { bind<GetChannelsUseCase>() }
    singleOf(::GetChannelDetailsUseCaseImpl) { bind<GetChannelDetailsUseCase>() }

}
