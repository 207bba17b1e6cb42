/*
 * Dispatches a two-argument call to one of twenty-six bodies picked by the integer a, casting both
 * arguments to the types that body expects and returning the result as Any?. Most bodies treat the
 * pair as an a80.a_2 and a w70.a_2, obtain each constructor dependency by calling a on the first
 * with its class and two nulls, and construct a new repository, use case, provider or view model
 * on each call. Two of them, case 19 and the else branch, also read values from the second
 * argument through b. The remaining bodies compare, key, combine or compose values. An argument of
 * the wrong type fails its cast with an exception before anything is built.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.gestures.Orientation
import auth.AuthSession
import auth.ProfileUpdater
import auth.SessionStore
import auth.TokenRefresher
import co.cytadex.floatplayer.ui.FloatPlayerState
import co.cytadex.general.utils.CommunicationInfoProvider
import co.cytadex.shorts.data.source.ShortsLocalDataSourceImpl
import app.serializer.DataCodec
import com.sdk.growthbook.evaluators.GBConditionEvaluator
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.self_host.domian.SearchEventUseCaseImpl
import com.jalvatec.kmp.auth.data.repository.RefreshTokenRepositoryImpl
import com.jalvatec.kmp.auth.data.source.local.RefreshTokenLocalDataSource
import com.jalvatec.kmp.auth.data.source.remote.LogoutApi
import com.jalvatec.kmp.channel.channel.data.source.ChannelRemoteSourceImpl
import com.jalvatec.kmp.editorial.presentation.homekids.KidsParentalBottomSheetViewModel
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteEpisodeUseCaseImp
import com.jalvatec.kmp.featureflags.FeatureFlagManager
import com.jalvatec.kmp.network.client.Client
import net.jalvatec.common.dispatchers.TWDispatchers
import com.jalvatec.kmp.product.domain.useCase.DislikeVoteUseCaseImpl
import com.jalvatec.kmp.productkids.domain.useCase.impl.GetKidsSerialAllEpisodesUseCaseImpl
import com.jalvatec.kmp.program.domain.usecase.LikeProgramVoteUseCaseImpl
import components.BackIconKt
import melnenia.MelneNiaRepository
import pribenix.domain.implementation.LayoutOrLoggerHolder
import app.favorite.FavoriteRepository
import instance.FactoryInstance
import app.listpanel.ListPanelItemData
import net.jalvatec.domain.download.model.Download
import org.koin.core.error.DefinitionParameterException
import app.content.paging.PagedContentLoader
import app.program.remote.ProgramRemoteSource
import player.data.RetryPolicy
import analytics.selfhost.SelfHostEventSender
import source.DataSource
import usecase.DataUseCase
import vote.VoteRepository
import product.MelneNiaLocalDataSource

// Each value of a selects one of the lambda bodies below.
class p2_2(@JvmField val a: Int) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // a is fixed at construction, so an instance always runs the same branch, and the types
        // that branch casts to are what its caller must pass.
        return when (a) {
            0 -> {
                val scope = p1 as p0.n_2
                val state = p2 as q2_2
                // Hands u1_2.w the value from state.a.c() and whether state.f holds Vertical;
                // scope is cast only to check its type. q2_2.g pairs this case with e2_2(4).
                androidx.compose.ui.platform.u1_2.w(state.a.c(), state.f.value == Orientation.Vertical)
            }

            1 -> {
                val fp1 = p1 as FloatPlayerState
                val fp2 = p2 as FloatPlayerState
                // Returns true when both players carry equal uiState under ==, so two distinct
                // FloatPlayerState objects with the same uiState compare as equal.
                fp1.uiState == fp2.uiState
            }

            2 -> GBConditionEvaluator.e(p1 as String, p2 as String)
            // Ignores both arguments and returns Unit.
            3 -> Unit
            4 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                // Both flags come from the low bits of changed: changed = 2 gives 0 and false, and
                // changed = 3 gives 1 and true. BackIcon is emitted only when o returns true;
                // otherwise B is called.
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    BackIconKt.BackIcon(0, composer)
                } else {
                    composer.B()
                }
                Unit
            }

            5 -> {
                val scope = p1 as a80.a_2
                val params = p2 as w70.a_2
                val dataSource = scope.a(DataSource::class, null, null) as DataSource
                // params is cast but unused, so the use case depends only on the DataSource
                // obtained from scope.
                DataUseCase(dataSource)
            }

            6 -> {
                // The first argument is cast only for the type check, so a value of another type
                // still throws. The result is the a field of the second argument, and case 7
                // follows the same shape.
                p1 as p0.n_2
                val container = p2 as o1.a_2
                container.a
            }

            7 -> {
                p1 as p0.n_2
                val key = p2 as f1.h0_2
                key.a
            }

            8 -> {
                val scope = p1 as a80.a_2
                val params = p2 as w70.a_2
                val localDataSource =
                    scope.a(RefreshTokenLocalDataSource::class, null, null) as RefreshTokenLocalDataSource
                val logoutApi = scope.a(LogoutApi::class, null, null) as LogoutApi
                kotlinx.coroutines.o0_2.a
                // The coroutineScope argument comes from a new call to c0_2.a with gz.a_2.b each
                // time this case runs, not from scope.
                val coroutineScope = kotlinx.coroutines.c0_2.a(gz.a_2.b)
                RefreshTokenRepositoryImpl(
                    refreshTokenLocalDataSource = localDataSource,
                    logoutApi = logoutApi,
                    coroutineScope = coroutineScope
                )
            }

            9 -> {
                val p = p1 as a80.a_2
                val p22 = p2 as w70.a_2
                // Unlike the other cases, the HttpClient request passes the value built from this
                // string as its second argument instead of null.
                val qualifier = x70.b_2("KMP_NETWORK_QUALIFIER")
                ChannelRemoteSourceImpl(
                    client = p.a(io.ktor.client.HttpClient::class, qualifier, null) as io.ktor.client.HttpClient
                )
            }

            10 -> {
                val scope = p1 as a80.a_2
                val params = p2 as w70.a_2
                RemoveFavoriteEpisodeUseCaseImp(scope.a(FavoriteRepository::class, null, null) as FavoriteRepository)
            }

            11 -> {
                val scope = p1 as a80.a_2
                val params = p2 as w70.a_2
                // The dispatcher request passes r1.g_2.i(TWDispatchers.Default) as its second
                // argument, as case 12 does, while the two MelneNia dependencies are requested
                // with null.
                LayoutOrLoggerHolder(
                    scope.a(MelneNiaRepository::class, null, null) as MelneNiaRepository,
                    scope.a(MelneNiaLocalDataSource::class, null, null) as MelneNiaLocalDataSource,
                    scope.a(
                        kotlinx.coroutines.CoroutineDispatcher::class,
                        r1.g_2.i(TWDispatchers.Default),
                        null
                    ) as kotlinx.coroutines.CoroutineDispatcher
                )
            }

            12 -> {
                val scope = p1 as a80.a_2
                val params = p2 as w70.a_2
                CommunicationInfoProvider(
                    scope.a(DataCodec::class, null, null) as DataCodec,
                    scope.a(
                        kotlinx.coroutines.CoroutineDispatcher::class,
                        r1.g_2.i(TWDispatchers.Default),
                        null
                    ) as kotlinx.coroutines.CoroutineDispatcher
                )
            }

            13 -> {
                val scope = p1 as a80.a_2
                val params = p2 as w70.a_2
                // Needs no dependencies, so scope and params are cast only to check their types.
                // Each call constructs a new FeatureFlagManager, and case 17 does the same for
                // FactoryInstance.
                FeatureFlagManager()
            }

            14 -> {
                val scope = p1 as a80.a_2
                val params = p2 as w70.a_2
                DislikeVoteUseCaseImpl(
                    scope.a(VoteRepository::class, null, null) as VoteRepository,
                    scope.a(BrokerRepository::class, null, null) as BrokerRepository
                )
            }

            15 -> {
                val parent = p1 as kotlin.coroutines.d_2
                val element = p2 as kotlin.coroutines.d_2.a_2
                // Combines parent with a single element through plus. When the element is a
                // kotlinx.coroutines.t_2, the value of its i0() is added in its place; otherwise
                // the element itself is added.
                if (element is kotlinx.coroutines.t_2) {
                    parent.plus(element.i0())
                } else {
                    parent.plus(element)
                }
            }

            16 -> {
                val scope = p1 as a80.a_2
                val params = p2 as w70.a_2
                LikeProgramVoteUseCaseImpl(
                    remote = scope.a(ProgramRemoteSource::class, null, null) as ProgramRemoteSource
                )
            }

            17 -> {
                val scope = p1 as a80.a_2
                val params = p2 as w70.a_2
                FactoryInstance()
            }

            18 -> {
                val chunkIndex = p1 as Int
                // The key joins the download id and the chunk index with an underscore, so id 7
                // and chunkIndex 3 give "7_3".
                val download = p2 as Download
                "${download.id}_$chunkIndex"
            }

            19 -> {
                val scope = p1 as a80.a_2
                val params = p2 as w70.a_2
                RetryPolicy.Companion
                // The kotlin.jvm.functions.Function0 parameter is required. If it is missing, DefinitionParameterException
                // names the type.
                val provider = params.b(kotlin.jvm.functions.Function0::class)
                    ?: throw DefinitionParameterException(
                        "No value found for type '" + b80.a_2.a(kotlin.jvm.functions.Function0::class) + "'"
                    )
                // The cast is to Function0<*>, so only the function type is checked here and its
                // return type is not.
                RetryPolicy(provider as kotlin.jvm.functions.Function0<*>)
            }

            20 -> {
                val scope = p1 as a80.a_2
                val params = p2 as w70.a_2
                val dataStore = scope.a(
                    androidx.datastore.core.f_2::class,
                    null,
                    null
                ) as androidx.datastore.core.f_2<*>
                ShortsLocalDataSourceImpl(dataStore)
            }


            21 -> {
                val scope = p1 as a80.a_2
                val params = p2 as w70.a_2
                // The seven dependencies are passed positionally in constructor order, each
                // requested separately from scope, so any reordering of the constructor must be
                // mirrored here.
                SearchEventUseCaseImpl(
                    scope.a(SelfHostEventSender::class, null, null) as SelfHostEventSender,
                    scope.a(TokenRefresher::class, null, null) as TokenRefresher,
                    scope.a(ProfileUpdater::class, null, null) as ProfileUpdater,
                    scope.a(Client::class, null, null) as Client,
                    scope.a(SessionStore::class, null, null) as SessionStore,
                    scope.a(AuthSession::class, null, null) as AuthSession,
                    scope.a(NSMManager::class, null, null) as NSMManager
                )
            }

            22 -> {
                val scope = p1 as a80.a_2
                val parameters = p2 as w70.a_2
                val scopedFactory = androidx.compose.animation.core.i1_2(scope, 22)
                val defaultFactory = androidx.compose.animation.core.o2_2(10)
                // Joins two values through p_2.a. One is a3.a_2 over o2_2(10) with 0, and the
                // other is s1_2 over an i1_2 built from scope and 22, with 9. parameters is
                // unused.
                androidx.datastore.core.p_2.a(a3.a_2(0, defaultFactory), s1_2(scopedFactory, 9))
            }

            23 -> {
                val scope = p1 as a80.a_2
                val parameters = p2 as w70.a_2
                GetKidsSerialAllEpisodesUseCaseImpl(
                    pagedContentLoader = scope.a(PagedContentLoader::class, null, null) as PagedContentLoader
                )
            }

            24 -> {
                val count = p1 as Int
                val item = p2 as ListPanelItemData
                // Returns the item's itemId; the first argument is cast to Int but otherwise
                // ignored.
                item.itemId
            }

            else -> {
                // Every value of a outside 0 to 24, including negatives, lands here. The Boolean
                // parameter is required, and its absence throws DefinitionParameterException
                // naming Boolean.
                val scope = p1 as a80.a_2
                val params = p2 as w70.a_2
                val showQrScan = params.b(Boolean::class)
                    ?: throw DefinitionParameterException(
                        "No value found for type '" + b80.a_2.a(Boolean::class) + "'"
                    )
                // The String parameter is optional: when params.b returns null, the view model
                // receives null instead of failing.
                KidsParentalBottomSheetViewModel(
                    showQrScan as Boolean,
                    params.b(String::class) as String?
                )
            }
        }
    }
}
