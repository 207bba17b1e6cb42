/*
 * Bundles the data-layer Koin modules drawn from several libraries into one module, dataModules,
 * so the app's Koin setup can load them together; several are imported under local aliases, and
 * only those aliases appear below.
 */
package net.jalvatec.commons.di

import org.koin.dsl.module

import co.cytadex.database.di.databaseModule
import co.cytadex.downloadmanager.di.downloadModuleDi as downloadModule
import co.cytadex.image.module.imageModule
import co.cytadex.sharedpreferences.di.SharedPreferencesModule as sharedPreferencesModule
import co.cytadex.television.search.di.persianDateModule as searchModule
import co.cytadex.thread.module.dispatcher2Module as threadModule

import com.jalvatec.kmp.migration.di.androidMigrationModule

import net.jalvatec.common.dispatchers.dispatcherModule
import net.jalvatec.data.auth.userloginstate.di.userTokenManagerDataModule as userTokenManagerModule
import net.jalvatec.data.encryption.di.encryptionDataModule as encryptionModule
import net.jalvatec.data.ugc.di.ugcDataModule
import net.jalvatec.domain.encryption.di.encryptionDomainModule

val dataModules = module {
    // includes() adds each listed module's definitions to this one; dependencies between them are
    // resolved on request, not by their position in this list.
    includes(
        ugcDataModule,
        imageModule,
        sharedPreferencesModule,
        threadModule,
        databaseModule,
        searchModule,
        encryptionDomainModule,
        encryptionModule,
        dispatcherModule,
        downloadModule,
        userTokenManagerModule,
        androidMigrationModule,
    )
}
