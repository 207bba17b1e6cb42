/*
 * Registers the player's dependencies in a Koin module: an HTTP data source factory, an on-disk
 * media cache, an ads loader builder, a Room database with its DAO, the TV and VOD controllers and
 * a use case. Nearly every entry is a single, built lazily on first lookup and then reused. Each
 * get() resolves by type, so types such as Client must come from another loaded module.
 */
package co.cytadex.player.di

import X0.e_2
import ads.PlayerAdsProvider
import android.content.Context
import androidx.media3.datasource.cache.Cache
import androidx.room.Room
import co.cytadex.general.network.NetworkStateProvider
import co.cytadex.player.R
import co.cytadex.player.database.PlayerDataBase
import co.cytadex.player.media.DataSourceBuilder
import co.cytadex.player.media.television.TelevisionController
import co.cytadex.player.media.vod.VODController
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.jalvatec.kmp.analytics.realwatch.RealWatchPlayerListener
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.player_business.dana.domain.implementation.DanaUseCaseImpl
import dana.DanaUseCase
import dao.PlayerDao
import java.io.File
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

public val playerModule: Module = module {
    single<androidx.media3.datasource.a_2.a_3> {
        val context = androidContext()
        DataSourceBuilder.createHttpDataSourceFactory(context, get<Client>(), get(), get())
    }

    single<c1.a_2> {
        val context = androidContext()
        c1.b_2(context.applicationContext, "exoplayer_internal.db", null, 1)
    }

    single<q1.a_2> {
        q1.a_2(get<c1.a_2>())
    }

    single<Cache> {
        val context = androidContext()
        // getExternalFilesDir can return null when shared storage is unavailable; the internal
        // files directory is used then.
        val downloadDirectory = File(context.getExternalFilesDir(null) ?: context.filesDir, context.getString(R.string.mediaCacheFolder))
        androidx.media3.datasource.cache.c_2(downloadDirectory, e1.k_2(), c1.b_2(context.applicationContext, "exoplayer_internal.db", null, 1))
    }

    single<e_2> { e_2(3, 1) }

    single<androidx.media3.exoplayer.upstream.b_2> { W3.b_2() }

    // Registered under a qualifier, so consumers must request it with named("ADS_LOADER_BUILDER")
    // or Koin will not match this definition.
    single<m1.b_2.a_2>(named("ADS_LOADER_BUILDER")) {
        val context = androidContext()
        //get default sdk factory
        val sdkFactory = ImaSdkFactory.getInstance()
        //settings of SDK
        val sdkSettings: ImaSdkSettings = sdkFactory.createImaSdkSettings().apply {
            language = "fa"
        }
        // The IMA settings built above reach the builder through field b.
        m1.b_2.a_2(context).apply {
            f = 5000
            g = 5000
            e = 5000L
            k = true
            b = sdkSettings
        }
    }

    single<NetworkStateProvider> {
        NetworkStateProvider(get<Context>())
    }

    single<RealWatchPlayerListener> {
        RealWatchPlayerListener(get(), get())
    }

    single<PlayerDataBase> {
        // Room keeps the data in a database file named "TW_PlayerDatabase" in the app's database
        // storage.
        Room.databaseBuilder(androidApplication(), PlayerDataBase::class.java, "TW_PlayerDatabase").build()
    }

    single<PlayerDao> {
        // Taking the DAO from the single database means every DAO user shares one Room instance.
        get<PlayerDataBase>().playerDao()
    }

    // The constructor reference lets Koin supply each constructor parameter by type.
    singleOf(::TelevisionController)

    singleOf(::VODController)

    // A factory rather than a single, so each injection receives a new PlayerAdsProvider.
    factory<PlayerAdsProvider> {
        PlayerAdsProvider(get())
    }

    singleOf(::DanaUseCaseImpl) {
        // Binding exposes the same singleton under DanaUseCase, so get<DanaUseCase>() returns this
        // DanaUseCaseImpl.
        bind<DanaUseCase>()
    }
}
