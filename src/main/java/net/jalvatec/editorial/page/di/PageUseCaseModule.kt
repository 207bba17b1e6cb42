/*
 * Registers the page use case implementations in a Koin module, binding each one to its use case
 * interface so that consumers resolve the interface.
 */
package net.jalvatec.editorial.page.di

import net.jalvatec.editorial.page.usecase.FilterExpiredComponentUseCaseImpl
import net.jalvatec.editorial.page.usecase.GetHomeUseCaseImpl
import net.jalvatec.editorial.page.usecase.GetPageUseCaseImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import usecases.ComponentFilter
import usecases.GetHomeUseCase
import usecases.GetPageUseCase

val pageDomainModule =
    module {
        singleOf(::GetPageUseCaseImpl) { bind<GetPageUseCase>() }
        singleOf(::FilterExpiredComponentUseCaseImpl) { bind<ComponentFilter>() }
        // Unlike the two singletons above, a new GetHomeUseCaseImpl is built each time
        // GetHomeUseCase is resolved.
        factoryOf(::GetHomeUseCaseImpl) { bind<GetHomeUseCase>() }
    }
