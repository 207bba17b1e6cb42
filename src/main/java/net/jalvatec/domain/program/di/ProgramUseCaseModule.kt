package net.jalvatec.domain.program.di

import net.jalvatec.domain.program.usecase.ProgramUseCaseImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import programdomain.ProgramUseCase

val programDomainModule = module {
    // One shared ProgramUseCaseImpl, built with constructor arguments from Koin; consumers request
    // it as ProgramUseCase.
    singleOf (::ProgramUseCaseImpl) {bind<ProgramUseCase>()}
}
