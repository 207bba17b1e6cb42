/*
 * Registers the tag remote source and repository as Koin singletons, each bound to its interface,
 * so injecting either interface yields one shared instance.
 */
package net.jalvatec.data.tag.di

import net.jalvatec.data.tag.remote.TagRemoteSource
import net.jalvatec.data.tag.remote.TagRemoteSourceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import repository.TagRepository
import com.jalvatec.kmp.channel.tag.data.repository.TagRepositoryImpl

val tagDataModule = module {
    // singleOf builds the object through its constructor reference, so Koin supplies the
    // ApiService argument from the graph.
    singleOf(::TagRemoteSourceImpl) { bind<TagRemoteSource>() }
    singleOf(::TagRepositoryImpl) { bind<TagRepository>() }
}
