/*
 * Acts as one two-argument function whose invoke switches on a fixed index to behave as one of
 * many small lambdas. Most branches treat the first argument as a Koin Scope and build an object
 * by resolving each constructor dependency from that scope, ignoring the second argument. Other
 * branches build string keys from a position and an item, save rich-text link values through a
 * SaveScope, or compare the two arguments. The index is the only state and never changes, so each
 * caller must pass arguments of the types its branch casts to.
 */
package app.di2

import ads2.AdsRepository
import androidx.compose.ui.platform.u1_2
import auth.AuthSession
import auth.ProfileUpdater
import auth.SessionStore
import auth.TokenRefresher
import co.cytadex.general.utils.UrlConfig
import com.sdk.growthbook.evaluators.GBConditionEvaluator
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.self_host.domian.PlayBackEventUseCaseImpl
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.auth.data.repository.TokenKeyRepositoryImpl
import com.jalvatec.kmp.auth.data.source.local.XLiveSessionLocalDataSource
import com.jalvatec.kmp.authentication.password.data.source.PasswordRemoteSource
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.ComponentConverterUseCase
import com.jalvatec.kmp.editorial.domain.usecase.EditorialRowTransformer
import com.jalvatec.kmp.editorial.domain.usecase.GetLogicListFlowUseCase
import com.jalvatec.kmp.editorial.domain.usecase.PageContentLoader
import com.jalvatec.kmp.editorial.domain.usecase.PageContentUseCase
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlManager
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlStore
import com.jalvatec.kmp.editorial.presentation.homekids.KidsHomeViewModel
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteUseCaseImp
import com.jalvatec.kmp.network.client.Client
import net.jalvatec.common.dispatchers.TWDispatchers
import com.jalvatec.kmp.player_business.ads.data.remote.VastAdsRemoteSource
import com.jalvatec.kmp.product.domain.useCase.LikeVoteUseCaseImpl
import com.jalvatec.kmp.productkids.data.repository.ValbeNixRepositoryImpl
import com.jalvatec.kmp.productkids.data.source.KidsRemoteDataSource
import com.jalvatec.kmp.program.domain.usecase.GetProgramVoteUseCaseImpl
import com.jalvatec.kmp.search.main.domain.usecase.MainSearchUseCaseImpl
import pribenix.domain.implementation.GetPagingVodLocalContinueWatchesUseCaseImpl
import app.favorite.FavoriteRepository
import filter.FilterRepository
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.scope.Scope
import paging.MelneNiaRepository
import auth.password.PasswordRepositoryImpl
import app.program.remote.ProgramRemoteSource
import qualifier.DispatcherQualifiers
import related.RelatedItem
import richtext.LinkAnnotationData
import richtext.RichTextSavers
import saving.SaveScope
import archive.selection.EpisodeLookup
import analytics.selfhost.SelfHostEventSender
import app.serializer.DataCodec
import app.spacemenu.SpaceMenuUi
import app.storage.KeyValueStore
import vote.VoteRepository
import app.watchtime.PlayerListener

/**
 * Two-argument lambdas merged into one class; [index] selects which one runs:
 * dependency definitions, list item keys, savers and comparisons.
 */
class DefinitionDispatcher3(
    val index: Int,
) : Function2 {

    /**
     * Each branch casts the arguments it needs, and a mismatched type throws ClassCastException.
     * Any index outside 0 to 20 falls to the else branch, so index 25 builds a
     * ParentalControlManager.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (index) {
        0 -> {
            // A null qualifier and null parameters ask Koin for the default, unqualified
            // FilterRepository definition.
            MainSearchUseCaseImpl((first as Scope).get<FilterRepository>(FilterRepository::class, null, null))
        }
        1 -> {
            // These bare casts smart-cast both values for the template below, so wrong types fail
            // before any key is built. An item with id "abc" at position 3 gives "abc_3", which
            // stays distinct if the same id appears at another position.
            first as Int
            second as RelatedItem
            "${second.id}_$first"
        }
        // Both values are cast to nullable Double, so null passes through but any other non-Double
        // type throws.
        2 -> GBConditionEvaluator.a(first as Double?, second as Double?)
        3 -> {
            AdsRepository((first as Scope).get<VastAdsRemoteSource>(VastAdsRemoteSource::class, null, null))
        }
        4 -> {
            // This branch and the Action branch below run the same steps and differ only in the
            // link subtype they accept.
            first as SaveScope
            second as LinkAnnotationData.Target
            // The link value is saved with RichTextSavers.valueSaver under the given SaveScope,
            // and the result is passed with the link key to u1_2.b.
            u1_2.b(second.key, RichTextSavers.saveValue(second.value, RichTextSavers.valueSaver, first))
        }
        5 -> {
            first as SaveScope
            second as LinkAnnotationData.Action
            u1_2.b(second.key, RichTextSavers.saveValue(second.value, RichTextSavers.valueSaver, first))
        }
        6 -> {
            TokenKeyRepositoryImpl((first as Scope).get<XLiveSessionLocalDataSource>(XLiveSessionLocalDataSource::class, null, null))
        }
        7 -> {
            // The scope cast is repeated for each argument, and both dependencies come from the
            // same scope.
            GetChannelsUseCaseImpl((first as Scope).get<KeyValueStore>(KeyValueStore::class, null, null), (first as Scope).get<DataCodec>(DataCodec::class, null, null))
        }
        8 -> {
            RemoveFavoriteUseCaseImp((first as Scope).get<FavoriteRepository>(FavoriteRepository::class, null, null))
        }
        9 -> {
            // The dispatcher is looked up with a qualifier built from TWDispatchers.Default, so
            // Koin resolves that named binding rather than an unqualified CoroutineDispatcher.
            GetPagingVodLocalContinueWatchesUseCaseImpl((first as Scope).get<MelneNiaRepository>(MelneNiaRepository::class, null, null), (first as Scope).get<CoroutineDispatcher>(CoroutineDispatcher::class, DispatcherQualifiers.qualifierOf(TWDispatchers.Default), null))
        }
        10 -> UrlConfig((first as Scope).get<DataCodec>(DataCodec::class, null, null))
        11 -> {
            LikeVoteUseCaseImpl((first as Scope).get<VoteRepository>(VoteRepository::class, null, null), (first as Scope).get<BrokerRepository>(BrokerRepository::class, null, null))
        }
        // This uses equals, so two nulls give true, but boxed Int 1 and Long 1L give false because
        // their types differ.
        12 -> first == second
        13 -> {
            GetProgramVoteUseCaseImpl((first as Scope).get<ProgramRemoteSource>(ProgramRemoteSource::class, null, null))
        }
        14 -> {
            // There are no dependencies, so both arguments are ignored and each call returns a new
            // EpisodeLookup.
            EpisodeLookup()
        }
        15 -> {
            // This is the same key pattern as branch 1, using spaceId, so space "news" at position
            // 0 gives "news_0".
            first as Int
            second as SpaceMenuUi
            "${second.spaceId}_$first"
        }
        16 -> {
            PlayerListener((first as Scope).get<AnalyticsTracker>(AnalyticsTracker::class, null, null), (first as Scope).get<NSMManager>(NSMManager::class, null, null))
        }
        17 -> {
            // Seven dependencies are resolved from the scope in constructor order, and any one
            // missing from the scope fails the whole construction.
            PlayBackEventUseCaseImpl((first as Scope).get<SelfHostEventSender>(SelfHostEventSender::class, null, null), (first as Scope).get<TokenRefresher>(TokenRefresher::class, null, null), (first as Scope).get<ProfileUpdater>(ProfileUpdater::class, null, null), (first as Scope).get<Client>(Client::class, null, null), (first as Scope).get<SessionStore>(SessionStore::class, null, null), (first as Scope).get<AuthSession>(AuthSession::class, null, null), (first as Scope).get<NSMManager>(NSMManager::class, null, null))
        }
        18 -> {
            PasswordRepositoryImpl((first as Scope).get<PasswordRemoteSource>(PasswordRemoteSource::class, null, null))
        }
        19 -> {
            ValbeNixRepositoryImpl((first as Scope).get<KidsRemoteDataSource>(KidsRemoteDataSource::class, null, null))
        }
        20 -> {
            // ParentalControlManager is a dependency here, resolved from the scope rather than
            // built inline.
            KidsHomeViewModel((first as Scope).get<PageContentLoader>(PageContentLoader::class, null, null), (first as Scope).get<EditorialRowTransformer>(EditorialRowTransformer::class, null, null), (first as Scope).get<ComponentConverterUseCase>(ComponentConverterUseCase::class, null, null), (first as Scope).get<GetLogicListFlowUseCase>(GetLogicListFlowUseCase::class, null, null), (first as Scope).get<DataCodec>(DataCodec::class, null, null), (first as Scope).get<PageContentUseCase>(PageContentUseCase::class, null, null), (first as Scope).get<ParentalControlManager>(ParentalControlManager::class, null, null))
        }
        else -> {
            // This catches index 21 and every other unmatched value, including negative ones.
            ParentalControlManager((first as Scope).get<ParentalControlStore>(ParentalControlStore::class, null, null), (first as Scope).get<DataCodec>(DataCodec::class, null, null))
        }
    }
}
