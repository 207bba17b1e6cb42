package co.cytadex.database.di

import androidx.room.Room
import co.cytadex.database.TwDataBase
import co.cytadex.database.dao.DownloadDao
import co.cytadex.database.dao.LiveBannerUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {

    single<TwDataBase> { Room.databaseBuilder(androidContext(), TwDataBase::class.java, "TwDB").build() }
    single<DownloadDao> { get<TwDataBase>().downloadDao() }
    single<LiveBannerUseCase> { get<TwDataBase>().liveBannerUseCase() }

}
