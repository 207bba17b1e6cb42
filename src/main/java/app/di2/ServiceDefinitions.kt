/*
 * Supplies further definition functions, each taking a Scope and a ParametersHolder and returning
 * one service, use case, view model or DAO, plus one equality predicate for FloatPlayerState.
 * Dependencies come from scope.a calls with a class and two nulls, and most definitions pass
 * constructor arguments by name, so reordering those constructors' parameters does not break them.
 * The network client definition is the only one that looks up package info and the locale; the
 * rest pass dependencies straight through. None reads from its ParametersHolder.
 */
package app.di2

import a80.Scope
import androidx.compose.ui.graphics.j1_2
import androidx.datastore.core.f_2
import co.cytadex.floatplayer.ui.FloatPlayerState
import co.cytadex.player.database.PlayerDataBase
import com.jalvatec.kmp.PaginationSizeProvider
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.analytics.config.AnalyticsConfigProvider
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.auth.data.source.local.RefreshTokenLocalDataSourceImpl
import com.jalvatec.kmp.channel.program.domain.usecase.GetProgramUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.AvatarIconProvider
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.network.client.Market
import com.jalvatec.kmp.player_business.aparatchi.domain.usecase.GetStreamUseCaseImp
import com.jalvatec.kmp.productkids.presentation.ValbeNixViewModel
import com.jalvatec.kmp.profile.domain.useCase.EditUserNameUseCaseImpl
import com.jalvatec.kmp.program.domain.usecase.GetProgramEpisodeTimeRangesUseCaseImpl
import app.remote.StreamRemoteDataSource
import app.playback.source.PlaybackSourceResolver
import pribenix.domain.implementation.GetMelneNiaByMotherContentIdUseCaseImpl
import dr.GetValbeNixUseCase
import dr.GetKidsSerialAllEpisodesUseCase
import dr.GetKidsSerialBySeasonUseCase
import dr.GetKidsSerialUseCase
import dr.GetSearchFilterUseCase
import dr.UpdatePlayingUseCase
import app.serializer.DataCodec
import app.packages.PackageInfos
import iq.SettingsStore
import ir.ProfileRepository
import app.paging2.ChannelProgramRepository
import app.program.remote.ProgramRepository
import ts.CheckIspCostUseCase
import ts.MelneNiaRepository
import ts.GetMelneNiaByContentIdUseCase
import ts.GetMelneNiaRemoteUseCase
import product.TagFetcher
import search.filter.CountryExtractorImpl
import java.util.Locale

/**
 * Koin service definition lambdas.
 */

internal val module_searchKids_2: (Scope, org.koin.core.parameter.ParametersHolder) -> CountryExtractorImpl = { _, _ -> CountryExtractorImpl() }

/**
 * Package info is looked up for the app's own package name, and a null versionName falls back to
 * an empty string.
 */
internal val module_jalvatecModule_single_2: (Scope, org.koin.core.parameter.ParametersHolder) -> Client = { scope, params ->
     val context = j1_2.h(scope)
     val packageManager = context.packageManager
     val packageName = context.packageName
     val packageInfo = PackageInfos.getPackageInfo(packageManager, packageName)

     val channel = Market.valueOf("myket".uppercase(Locale.getDefault()))
     val packageVersion = packageInfo.versionName ?: ""

     // Create network client with required parameters
     Client(
         platform = "5824",
         market = channel,
         packageVersion = packageVersion
     )
 }

/**
 * Two states count as equal when their uiState values match; every other field is ignored in the
 * comparison.
 */
internal val initializeOnLaunch_3: FloatPlayerState.(FloatPlayerState) -> Boolean = { uiState == it.uiState }

internal val module_playerModule_single_4: (Scope, org.koin.core.parameter.ParametersHolder) -> GetStreamUseCaseImp = { scope, params ->
        GetStreamUseCaseImp(remoteDataSource = scope.a(StreamRemoteDataSource::class, null, null))
    }

/**
 * The data store comes from whatever scope.a returns for f_2::class and is passed by name.
 */
internal val module_authModule_single_4: (Scope, org.koin.core.parameter.ParametersHolder) -> RefreshTokenLocalDataSourceImpl = { scope, params ->
            RefreshTokenLocalDataSourceImpl(dataStore = scope.a(f_2::class, null, null))
        }

internal val module_channelProgramModule_single_4: (Scope, org.koin.core.parameter.ParametersHolder) -> GetProgramUseCaseImpl = { scope, params ->
            GetProgramUseCaseImpl(fetcher = scope.a(ChannelProgramRepository::class, null, null))
        }

internal val module_profileModule_single_8: (Scope, org.koin.core.parameter.ParametersHolder) -> EditUserNameUseCaseImpl = { scope, params ->
        EditUserNameUseCaseImpl(repository = scope.a(ProfileRepository::class, null, null))
    }

internal val module_containerModule_single_10: (Scope, org.koin.core.parameter.ParametersHolder) -> GetMelneNiaByMotherContentIdUseCaseImpl = { scope, params ->
                    GetMelneNiaByMotherContentIdUseCaseImpl(repository = scope.a(MelneNiaRepository::class, null, null))
                }

/**
 * SettingsStore takes no arguments, so scope and params are unused and each call returns a new
 * instance.
 */
internal val module_settingsModule_single_11: (Scope, org.koin.core.parameter.ParametersHolder) -> SettingsStore = { scope, params ->
        SettingsStore()
    }

/**
 * The ProgramRepository is passed as remoteSource, the same type SubscribeProgramUseCaseImpl is
 * built from.
 */
internal val module_isimcellCoreModule_single_2: (Scope, org.koin.core.parameter.ParametersHolder) -> GetProgramEpisodeTimeRangesUseCaseImpl = { scope, params ->
        GetProgramEpisodeTimeRangesUseCaseImpl(remoteSource = scope.a(ProgramRepository::class, null, null))
    }

/**
 * No result type is declared, so it is inferred from playerDao(); the cast throws
 * ClassCastException if scope.a returns something other than a PlayerDataBase.
 */
internal val module_nsmRoomModule_single_0 = { scope: Scope, _: org.koin.core.parameter.ParametersHolder ->
        (scope.a(PlayerDataBase::class, null, null) as PlayerDataBase).playerDao()
    }

/**
 * AnalyticsConfigProvider, like PaginationSizeProvider below, is built only from DataCodec.
 */
internal val configProvider_2: (Scope, org.koin.core.parameter.ParametersHolder) -> AnalyticsConfigProvider = { scope, _ ->
                    AnalyticsConfigProvider(dataCodec = scope.a(DataCodec::class, null, null))
                }

/**
 * DataCodec is passed positionally here, unlike most definitions in this file.
 */
internal val module_tvModule_single_7: (Scope, org.koin.core.parameter.ParametersHolder) -> PaginationSizeProvider = { scope, _ ->
    PaginationSizeProvider(scope.a(DataCodec::class, null, null))
}

/**
 * All thirteen dependencies are passed by name, so adding or reordering constructor parameters
 * only needs the matching entry here.
 */
internal val module_profileModule_viewModel_3: (Scope, org.koin.core.parameter.ParametersHolder) -> ValbeNixViewModel = { scope, params ->
        ValbeNixViewModel(
            getSearchFilterUseCase = scope.a(GetSearchFilterUseCase::class, null, null),
            getKidsSerialAllEpisodesUseCase = scope.a(GetKidsSerialAllEpisodesUseCase::class, null, null),
            getKidsSerialBySeasonUseCase = scope.a(GetKidsSerialBySeasonUseCase::class, null, null),
            getKidsSerialUseCase = scope.a(GetKidsSerialUseCase::class, null, null),
            updatePlayingUseCase = scope.a(UpdatePlayingUseCase::class, null, null),
            getValbeNixUseCase = scope.a(GetValbeNixUseCase::class, null, null),
            getMelneNiaByContentIdUseCase = scope.a(GetMelneNiaByContentIdUseCase::class, null, null),
            getMelneNiaRemoteUseCase = scope.a(GetMelneNiaRemoteUseCase::class, null, null),
            checkISPCost = scope.a(CheckIspCostUseCase::class, null, null),
            playbackSourceResolver = scope.a(PlaybackSourceResolver::class, null, null),
            tagFetcher = scope.a(TagFetcher::class, null, null),
            brokerRepository = scope.a(BrokerRepository::class, null, null),
            nsmManager = scope.a(NSMManager::class, null, null)
        )
    }

/**
 * The explicit underscore parameter types repeat the declared function type; both inputs are
 * ignored and a new AvatarIconProvider is returned.
 */
internal val module_commentsModule_single_0: (Scope, org.koin.core.parameter.ParametersHolder) -> AvatarIconProvider = { _: Scope, _: org.koin.core.parameter.ParametersHolder -> AvatarIconProvider() }
