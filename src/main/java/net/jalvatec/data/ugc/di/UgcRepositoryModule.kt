package net.jalvatec.data.ugc.di

import net.jalvatec.data.ugc.TokenSource
import net.jalvatec.data.ugc.UgcRepositoryImpl
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val ugcDataModule = module {
    // One shared instance, resolvable as TokenSource; its constructor arguments are filled from
    // the graph.
    singleOf(::UgcRepositoryImpl) bind TokenSource::class
}
