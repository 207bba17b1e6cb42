/*
 * Koin module that gives callers asking for EncryptionUseCase a new EncryptionUseCaseImpl each
 * time.
 */
package net.jalvatec.domain.encryption.di

import usecase.EncryptionUseCase
import net.jalvatec.domain.encryption.usecase.EncryptionUseCaseImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val encryptionDomainModule = module {
    // factoryOf fills in the constructor parameters from other Koin definitions.
    factoryOf(::EncryptionUseCaseImpl) {
        bind<EncryptionUseCase>()
    }
}
