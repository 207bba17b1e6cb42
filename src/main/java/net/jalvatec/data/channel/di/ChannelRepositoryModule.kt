/*
 * Koin module that registers the channel remote source and the channel repository as singletons,
 * each resolvable through its interface type.
 */
package net.jalvatec.data.channel.di

import net.jalvatec.data.channel.remote.ChannelRemoteSource
import net.jalvatec.data.channel.remote.ChannelRemoteSourceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import repository.ChannelRepository
import com.jalvatec.kmp.channel.channel.data.repository.ChannelRepositoryImpl

val channelDataModule = module {
    // singleOf resolves the ApiService constructor argument from Koin, so another loaded module
    // must provide it.
    singleOf(::ChannelRemoteSourceImpl) { bind<ChannelRemoteSource>() }
    singleOf(::ChannelRepositoryImpl) { bind<ChannelRepository>() }
}
