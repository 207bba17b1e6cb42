/*
 * Registers the program use case with Koin as one shared instance, so injecting GetProgramUseCase
 * yields GetProgramUseCaseImpl.
 */
package net.jalvatec.domain.program.di

import com.jalvatec.kmp.channel.program.domain.usecase.GetProgramUseCase as ProgramUseCase
import com.jalvatec.kmp.channel.program.domain.usecase.GetProgramUseCaseImpl as ProgramUseCaseImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val programDomainModule = module {
    singleOf (::ProgramUseCaseImpl) {bind<ProgramUseCase>()}
}
