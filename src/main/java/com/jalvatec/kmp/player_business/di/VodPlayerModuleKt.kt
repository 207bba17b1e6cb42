@file:JvmName("VodPlayerModuleKt")

package com.jalvatec.kmp.player_business.di

import androidx.media3.exoplayer.ima.ImaAdsLoader
import co.cytadex.floatplayer.domain.ArchiveFloatMediaFactory
import co.cytadex.floatplayer.domain.MakeLiveMediaItem
import co.cytadex.floatplayer.ui.FloatPlayerAnalytics
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.player.ads.AdsProvider
import co.cytadex.player.controller.television.TelevisionPlayController
import co.cytadex.player.playback.ExoManager
import isp.IspCostChecker as FloatIspCostChecker
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.factoryOf
import co.cytadex.player.controller.vod.VodPlayController
import co.cytadex.player.vastparser.VastParser
import com.jalvatec.kmp.product.data.repository.KandooProductRepositoryImpl
import com.jalvatec.kmp.product.data.repository.TiyamRepositoryImpl
import com.jalvatec.kmp.product.data.source.KandooProductRemoteDataSourceImpl
import com.jalvatec.kmp.product.data.source.TiyamRemoteDataSourceImpl
import com.jalvatec.kmp.product.domain.useCase.GetContentUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetSerialUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetVoteUseCaseImpl
import kotlinx.coroutines.Dispatchers
import net.jalvatec.newplayer.presentation.dialog.serial.DalroRiaViewModel
import net.jalvatec.newplayer.presentation.vod.VodPlayerViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import android.os.Bundle
import clip.watch.WatchProgressCache
import co.cytadex.shorts.data.source.ShortsLocalDataSource
import co.cytadex.shorts.data.source.ShortsLocalDataSourceImpl
import co.cytadex.shorts.data.source.ShortsRemoteDataSource
import co.cytadex.shorts.data.source.ShortsRemoteSourceImpl
import co.cytadex.shorts.presentation.ShortsViewModel
import com.jalvatec.kmp.ads.domain.usecase.GetArchiveBannerUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetArchiveBannerUseCaseImp
import paging.PagingRepository
import pb.ShortsRepository
import net.jalvatec.newplayer.presentation.television.TelevisionPlayerViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import product.ListFetcher
import product.RequestHandler
import product.TagFetcher
import ads2.AdsRepository
import app.flow.DelegatingStringCollector
import app.flow.StringCollector
import com.jalvatec.kmp.player_business.ads.data.remote.VastAdsRemoteSourceImp
import net.jalvatec.common.dispatchers.TWDispatchers
import melnenia.RemoveExpiredContinueWatchesUseCase
import pribenix.domain.implementation.RemoveExpiredContinueWatchesUseCaseImpl

/**
 * The fullscreen VOD player's dependencies: its view model and the season dialog's, the stream and
 * ad lookups, the title, its votes and its episodes. The resume positions (server and local table)
 * come from pribenixModule; the like and dislike use cases, the session and the broker from their own modules.
 */
val vodPlayerModule: Module = module {
    // run once at the start (MelneNiaManager.setUpMelneNia, from TwApplicationViewModel)
    factory<RemoveExpiredContinueWatchesUseCase> { RemoveExpiredContinueWatchesUseCaseImpl(get(), get(named(TWDispatchers.Default))) }
    factory<ListFetcher> { GetContentUseCaseImpl(KandooProductRepositoryImpl(KandooProductRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))))) }
    factory<TagFetcher> { GetVoteUseCaseImpl(TiyamRepositoryImpl(TiyamRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))))) }
    factory<RequestHandler> { GetSerialUseCaseImpl(KandooProductRepositoryImpl(KandooProductRemoteDataSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))))) }
    factory { AdsProvider(get(), get(), VastParser(get(named("KMP_NETWORK_QUALIFIER")), Dispatchers.IO)) }
    factory { VodPlayController(get(), get()) }
    single(named("ADS_LOADER_BUILDER")) { ImaAdsLoader.Builder(androidContext()) }
    factory<StringCollector> { DelegatingStringCollector(AdsRepository(VastAdsRemoteSourceImp(get(named("KMP_NETWORK_QUALIFIER"))))) }
    viewModelOf(::VodPlayerViewModel)
    viewModelOf(::DalroRiaViewModel)
    viewModelOf(::TelevisionPlayerViewModel)
    // The float player docked over the tabs (the activity's view model) and its media makers.
    single { ExoManager(androidContext(), get(named("ADS_LOADER_BUILDER")), get(), get()) }
    factory { TelevisionPlayController(androidApplication(), get()) }
    factoryOf(::MakeLiveMediaItem)
    factory { ArchiveFloatMediaFactory(get(), get(), androidContext()) }
    factoryOf(::FloatPlayerAnalytics)
    // The older player stack (TelevisionMedia through MediaFactory): its controller, ad tags and real-watch timer.
    factory { co.cytadex.player.media.television.TelevisionController(get(), get()) }
    factory { ads.Aparatchi(get()) }
    single { co.cytadex.player.realwatch.RealWatchPlayerListener(get()) }
    // The watch-time listener the players hand their events to: the VOD screen's, and the float player's (REAL_WATCH_FLOAT).
    single { app.watchtime.PlayerListener(get(), get()) }
    single(named("REAL_WATCH_FLOAT")) { app.watchtime.PlayerListener(get(), get()) }
    factoryOf(::FloatIspCostChecker)
    viewModelOf(::FloatPlayerViewModel)
    // The shorts feed: its clips from the server (the feed starts at the opened clip, the deep link's payload),
    // the stored scrolled flag, its archive banner.
    factory<ShortsRemoteDataSource> { ShortsRemoteSourceImpl(get(named("KMP_NETWORK_QUALIFIER"))) }
    factory<ShortsLocalDataSource> { ShortsLocalDataSourceImpl(get()) }
    factory<PagingRepository> { params -> ShortsRepository(get(), WatchProgressCache(params.getOrNull<String>()), get()) }
    factory<GetArchiveBannerUseCase> { GetArchiveBannerUseCaseImp(get()) }
    viewModel { params ->
        val clipId = params.getOrNull<Bundle>()?.getString("payload").orEmpty()
        ShortsViewModel(get { parametersOf(clipId) }, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    // The offline player: an archive download plays its link from the download cache; a VOD download's stored
    // file is looked up in the older downloads table (co.cytadex.database, bound by roomModule) only when one plays.
    factory {
        co.cytadex.player.controller.download.DownloadPlayController(object : download3.DownloadVodSource {
            override suspend fun getDownloadVod(vodId: Int, quality: String) =
                net.jalvatec.domain.download_vod.usecase.DownloadVodUseCaseImpl(net.jalvatec.data.download.DownloadRepositoryImpl(get())).getDownloadVod(vodId, quality)
        })
    }
}
