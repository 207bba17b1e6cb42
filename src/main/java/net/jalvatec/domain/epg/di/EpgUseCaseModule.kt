/*
 * Registers with Koin one shared GetEpgByDescriptorUseCaseImpl, injected wherever
 * GetEpgByDescriptorUseCase is requested.
 */
package net.jalvatec.domain.epg.di

import com.jalvatec.kmp.channel.channel.domian.usecase.GetEpgByDescriptorUseCase
import com.jalvatec.kmp.channel.channel.domian.usecase.GetEpgByDescriptorUseCaseImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val epgDomainModule = module {
    singleOf(::GetEpgByDescriptorUseCaseImpl) { bind<GetEpgByDescriptorUseCase>() }
}
