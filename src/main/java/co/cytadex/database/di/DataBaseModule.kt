/*
 * Koin module that builds a single Room database file named TwDB and serves both DAOs as
 * singletons taken from that one database instance.
 */
package co.cytadex.database.di

import androidx.room.Room
import co.cytadex.database.TwDataBase
import download2.DownloadDao
import download2.ProductDao as LiveBannerUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {

    single<TwDataBase> { Room.databaseBuilder(androidContext(), TwDataBase::class.java, "TwDB").build() }
    single<DownloadDao> { get<TwDataBase>().downloadDao() }
    single<LiveBannerUseCase> { get<TwDataBase>().productDao() }

}
