package net.jalvatec.data.encryption.di

import net.jalvatec.data.encryption.EncryptionService
import net.jalvatec.data.encryption.EncryptionServiceImpl
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val encryptionDataModule = module {
    // One shared instance, resolvable as EncryptionService as well as by its own type.
    singleOf(::EncryptionServiceImpl) { bind<EncryptionService>() }
}
