/*
 * Registers the program remote source and the program repository in Koin as singletons, each
 * resolved through its interface type rather than its implementation class.
 */
package net.jalvatec.data.program.di

import net.jalvatec.data.program.remote.ProgramRemoteSource
import net.jalvatec.data.program.remote.ProgramRemoteSourceImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import repository.ProgramRepository
import com.jalvatec.kmp.channel.program.data.repository.ProgramRepositoryImpl

/**
 * Koin module that binds the program-domain interfaces to their data
 * implementations.
 */
val programDataModule: Module = module {
    // singleOf builds the instance from its constructor, so the ApiService argument must be
    // available from a loaded Koin module.
    singleOf(::ProgramRemoteSourceImpl) { bind<ProgramRemoteSource>() }
    singleOf(::ProgramRepositoryImpl) { bind<ProgramRepository>() }
}
