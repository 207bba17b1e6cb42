package net.jalvatec.domain.epg.di

import net.jalvatec.domain.epg.usecase.GetEpgByDescriptorUseCase
import net.jalvatec.domain.epg.usecase.GetEpgByDescriptorUseCaseImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val epgDomainModule = module {
    // One shared instance, requested through GetEpgByDescriptorUseCase; Koin supplies the
    // constructor arguments.
    singleOf(::GetEpgByDescriptorUseCaseImpl) { bind<GetEpgByDescriptorUseCase>() }
}
