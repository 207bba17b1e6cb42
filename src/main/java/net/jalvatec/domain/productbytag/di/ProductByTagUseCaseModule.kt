/*
 * Registers the products-by-tag use case with Koin as one shared instance, injectable through the
 * GetProductsByTagUseCase interface.
 */
package net.jalvatec.domain.productbytag.di

import net.jalvatec.domain.productbytag.usecase.GetProductsByTagUseCaseImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import usecases.GetProductsByTagUseCase

val productByTagDomainModule = module {
    singleOf(::GetProductsByTagUseCaseImpl) { bind<GetProductsByTagUseCase>() }
}
