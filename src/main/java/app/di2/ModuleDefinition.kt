/*
 * Builds one dependency or piece of UI content per call, choosing the branch from an integer fixed
 * at construction. Most branches treat the first argument as a Koin Scope and the second as
 * InjectionParameters, look up constructor dependencies from the scope by class and optional
 * qualifier, and return a new instance. Two branches instead take a ComposeScope with a UI value,
 * and two ignore their arguments and return Unit. Callers must pass arguments whose types match
 * the chosen branch, because each branch casts them before building anything.
 */
package app.di2

import ads.AdsLoaderProvider
import android.content.Context
import androidx.compose.ui.graphics.j1_2
import androidx.compose.ui.platform.u1_2
import androidx.compose.ui.text.font.v_2
import androidx.media3.datasource.cache.Cache
import app.chips.ChipsBarScreens
import co.cytadex.player.playback.ExoManager
import app.serializer.DataCodec
import com.jalvatec.kmp.PageSizeConfig
import com.jalvatec.kmp.ads.GoogleAdIdentifier
import com.jalvatec.kmp.analytics.self_host.data.source.AnalyticsRemoteSourceImpl
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.auth.data.source.remote.LogoutRemoteDataSource
import com.jalvatec.kmp.auth.domain.manager.LogOutManagerImpl
import com.jalvatec.kmp.authentication.signIn.data.SignInRepositoryAdapter
import com.jalvatec.kmp.authentication.signIn.data.source.SignInRemoteSource
import com.jalvatec.kmp.channel.episode.data.repository.EpisodeRepositoryImpl
import com.jalvatec.kmp.channel.episode.data.source.EpisodeRemoteDataSource
import com.jalvatec.kmp.editorial.domain.usecase.ActiveScheduleSelector
import com.jalvatec.kmp.editorial.domain.usecase.EditorialRowTransformer
import com.jalvatec.kmp.editorial.domain.usecase.GetConductorByDateUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetLogicListFlowUseCase
import com.jalvatec.kmp.editorial.domain.usecase.PageContentLoader
import com.jalvatec.kmp.editorial.presentation.homespace.HomeSpaceViewModel
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCaseImp
import com.jalvatec.kmp.myvideos.domain.useCase.ScansPagerFactory
import com.jalvatec.kmp.myvideos.presentation.WatchedVideosViewModel
import com.jalvatec.kmp.network.APIs
import net.jalvatec.common.dispatchers.TWDispatchers
import com.jalvatec.kmp.product.domain.useCase.RelatedUseCase
import com.jalvatec.kmp.program.domain.usecase.GetSimilarProgramsUseCaseImpl
import com.jalvatec.kmp.search.vodbyfilter.domain.VodSearchUseCase
import com.jalvatec.kmp.search.vodbyfilter.presentation.VodByFilterViewModel
import composescope.ComposeScope
import melnenia.MelneNiaRepository
import pribenix.domain.implementation.GetAllProgramLocalContinueWatchesUseCaseImpl
import app.vector.cache.DrawableResolver
import app.favorite.FavoriteRepository
import search.filter.AgeSerializer
import search.filter.CountryExtractor
import search.filter.ExcludeItemFilter
import search.filter.GenreExtractor
import search.filter.YearExtractor
import kotlin.jvm.functions.Function2
import kotlin.Unit
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineDispatcher
import io.ktor.client.HttpClient
import naming.Qualifiers
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.snackbar.BaseSnackbar
import net.jalvatec.commons.designsystem.newDs.components.snackbar.SnackbarDataImpl
import parameters.InjectionParameters
import app.program.remote.ProgramRemoteSource
import app.type.StringValue
import related.RelatedContentRepository
import schedule.ScheduleRepository
import shadow.ShadowSpec
import vast.VastLoader
import app.watchtime.PlayerListener

/** Builds the dependency or content selected by [flag]. */
class ModuleDefinition : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke: 0 through 16 select a named entry, and any other value falls
     * through to the else branch. It is assigned once, in whichever constructor runs.
     */
    val flag: Int

    // This constructor always selects entry 1, whatever index is passed.
    constructor(index: Int) {
        flag = 1
    }

    /**
     * Uses the index as given; the Byte only gives this constructor a signature distinct from the
     * single-Int one and is never read. For example, ModuleDefinition(12, 0) makes invoke build an
     * ExoManager.
     */
    constructor(index: Int, marker: Byte) {
        flag = index
    }

    /**
     * Nothing is cached here, so every call in a scope branch constructs a fresh object. An
     * argument of the wrong type fails at its cast with ClassCastException, before any lookup
     * runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when(flag) {
     0 -> {
         val scope: Scope = p1 as Scope
         val parameters: InjectionParameters = p2 as InjectionParameters
         val koinScope = scope
         // Lookups run in the order of the view model's parameters. The first is found by the raw
         // List class with no qualifier and is passed without a cast, so whichever List the scope
         // binds is used.
         VodByFilterViewModel(
             koinScope.get(List::class, null, null),
             koinScope.get(VodSearchUseCase::class, null, null) as VodSearchUseCase,
            koinScope.get(GenreExtractor::class, null, null) as GenreExtractor,
            koinScope.get(CountryExtractor::class, null, null) as CountryExtractor,
         koinScope.get(YearExtractor::class, null, null) as YearExtractor,
            koinScope.get(AgeSerializer::class, null, null) as AgeSerializer,
            koinScope.get(ExcludeItemFilter::class, null, null) as ExcludeItemFilter,
         koinScope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
         koinScope.get(PageSizeConfig::class, null, null) as PageSizeConfig
        )
         }
     // Entry 1 ignores both arguments, builds the chips bar preview for its effect and returns
     // Unit rather than the preview.
     1 -> {


         ChipsBarScreens.ChipsBarPreview()

         Unit
         }
     2 -> {
         // Both casts must succeed, although neither local value is used afterwards. The branch's
         // result is whatever it.a holds.
         val composeScope = p1 as ComposeScope
         val it = p2 as v_2


         it.a

         }
     3 -> {
         val composeScope = p1 as ComposeScope
         val spec = p2 as ShadowSpec

         // Radius and color come from the spec, while the offset is fixed at 0. The result of
         // u1_2.b is what this branch returns.
         val radius = ShadowSpec.Radius(spec.radius)
         val color = ShadowSpec.Color(spec.color)
         val offset = ShadowSpec.Offset(0)
         u1_2.b(radius, color, offset)
         }
     4 -> {
         val scope: Scope = p1 as Scope
         val parameters = p2 as InjectionParameters

         val koinScope = scope
         LogOutManagerImpl(
        koinScope.get(LogoutRemoteDataSource::class, null, null) as LogoutRemoteDataSource
        )
         }
     5 -> {
         val scope = p1 as Scope
         val parameters = p2 as InjectionParameters

         val koinScope = scope
         EpisodeRepositoryImpl(
        koinScope.get(EpisodeRemoteDataSource::class, null, null) as EpisodeRemoteDataSource
        )
         }
     6 -> {
         val scope = p1 as Scope
         val parameters = p2 as InjectionParameters

         val koinScope = scope
         GetIsFavoriteUseCaseImp(
        koinScope.get(FavoriteRepository::class, null, null) as FavoriteRepository
        )
         }
     7 -> {
         val scope = p1 as Scope
         val parameters = p2 as InjectionParameters

         val koinScope = scope
         GetAllProgramLocalContinueWatchesUseCaseImpl(
        koinScope.get(MelneNiaRepository::class, null, null) as MelneNiaRepository,
        koinScope.get(CoroutineDispatcher::class, Qualifiers.ofEnum(TWDispatchers.Default), null) as CoroutineDispatcher
        )
         }
     8 -> {
         val scope = p1 as Scope
         val parameters = p2 as InjectionParameters

         // Takes no dependencies, but the two casts still run, so wrong argument types throw here
         // as well.
         GoogleAdIdentifier()
         }
     9 -> {
         val scope = p1 as Scope
         val parameters = p2 as InjectionParameters

         val koinScope = scope
         RelatedUseCase(
        koinScope.get(RelatedContentRepository::class, null, null) as RelatedContentRepository
        )
         }
     10 -> {
         val scope = p1 as Scope
         val parameters = p2 as InjectionParameters

         val koinScope = scope
         GetSimilarProgramsUseCaseImpl(
        koinScope.get(ProgramRemoteSource::class, null, null) as ProgramRemoteSource
        )
         }
     11 -> {



         // Casts neither argument. It resolves a drawable resource through DrawableResolver and
         // shows it as the icon of a BaseSnackbar with a fixed label string.
         val painter = DrawableResolver.resolve(R.drawable.ic_check_circle_gray)


         val value = SnackbarDataImpl("دانلودها")
         BaseSnackbar(

        value,
        icon = painter
        )



         // Like entry 1, this branch returns Unit no matter what it composed.
         Unit
         }
     12 -> {
         val scope = p1 as Scope
         val parameters = p2 as InjectionParameters

         val koinScope = scope
         // The first argument is derived from the scope itself through j1_2.h, and the rest are
         // resolved. Three lookups use string qualifiers (ADS_LOADER_BUILDER, REAL_WATCH_FLOAT and
         // SHORTS_CACHE), which must match the registered names exactly, or Koin cannot find a
         // definition and throws.
         ExoManager(
         j1_2.h(scope),
         koinScope.get(AdsLoaderProvider.Builder::class, StringValue("ADS_LOADER_BUILDER"), null) as AdsLoaderProvider.Builder,
         koinScope.get(PlayerListener::class, StringValue("REAL_WATCH_FLOAT"), null) as PlayerListener,
         koinScope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
         koinScope.get(DataCodec::class, null, null) as DataCodec,
         koinScope.get(VastLoader::class, null, null) as VastLoader,
         koinScope.get(Cache::class, StringValue("SHORTS_CACHE"), null) as Cache
        )
         }
     13 -> {
         val scope = p1 as Scope
         val parameters = p2 as InjectionParameters

         val koinScope = scope
         WatchedVideosViewModel(
        koinScope.get(ScansPagerFactory::class, null, null) as ScansPagerFactory
        )
         }
     14 -> {
         val scope = p1 as Scope
         val parameters = p2 as InjectionParameters

         val koinScope = scope
         AnalyticsRemoteSourceImpl(
        koinScope.get(HttpClient::class, StringValue("KMP_NETWORK_QUALIFIER"), null) as HttpClient,
        koinScope.get(APIs::class, null, null) as APIs
        )
         }
     15 -> {
         val scope = p1 as Scope
         val parameters = p2 as InjectionParameters

         val koinScope = scope
         SignInRepositoryAdapter(
        koinScope.get(SignInRemoteSource::class, null, null) as SignInRemoteSource
        )
         }
     16 -> {
         val scope = p1 as Scope
         val parameters = p2 as InjectionParameters

         val koinScope = scope
         HomeSpaceViewModel(
        koinScope.get(String::class, null, null) as String,
        koinScope.get(PageContentLoader::class, null, null) as PageContentLoader,
        koinScope.get(EditorialRowTransformer::class, null, null) as EditorialRowTransformer,
            koinScope.get(GetLogicListFlowUseCase::class, null, null) as GetLogicListFlowUseCase,
        koinScope.get(GetConductorByDateUseCase::class, null, null) as GetConductorByDateUseCase
        )
         }
     else -> {
      // Reached for any flag outside 0–16, including negative values. The ScheduleRepository
      // lookup below still has to succeed, so the scope must bind it, or the get throws before the
      // selector is built.
      val scope = p1 as Scope
      val parameters = p2 as InjectionParameters

         val koinScope = scope
         // Resolved but not passed on.
         koinScope.get(ScheduleRepository::class, null, null) as ScheduleRepository
         // Built with no arguments and returned as this branch's result.
         ActiveScheduleSelector(

        )
         }
 }
    }
}
