/*
 * Implements a two-argument function whose behaviour is fixed by the index stored at construction,
 * with invoke switching on that index. Most branches cast the first argument to a80.a_2 and call
 * its a with a class literal, a qualifier and parameters, then cast each result and pass it to a
 * constructor or factory. Branches 5, 14 and 15 instead cast the first argument to a Compose
 * Composer and emit a composable or create a RowColumnState. Branches 1, 2, 3, 11, 13 and 16
 * return plain values, new objects or Boolean comparisons without touching a80.a_2.
 */
package app.di2

import kotlin.jvm.functions.Function2
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.j1_2
import app.broker.source.BrokerDataSource
import app.favorite.FavoriteRepository
import app.layout.rowcolumn.RowColumnState
import app.product.tag.LoadingIndicator
import app.serializer.DataCodec
import app.storage.KeyValueStore
import analytics.selfhost.SelfHostEventSenderImpl
import archive.selection.ArchiveSelector
import auth.ProfileUpdater
import co.cytadex.floatplayer.ui.FloatPlayerState
import co.cytadex.player.media.DataSourceBuilder
import coil.compose.`AsyncImagePainter$updateRequest$2$1`
import com.sdk.growthbook.evaluators.GBConditionEvaluator
import com.jalvatec.kmp.analytics.self_host.data.source.AnalyticsDataSource
import com.jalvatec.kmp.auth.domain.manager.BearerTokenProviderImpl
import com.jalvatec.kmp.authentication.otp.data.source.OtpRemoteSource
import com.jalvatec.kmp.channel.channel.domian.usecase.GetEpgByDescriptorUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.EditorialRowTransformer
import com.jalvatec.kmp.editorial.domain.usecase.GetConductorByDateUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetLogicListFlowUseCase
import com.jalvatec.kmp.editorial.domain.usecase.PageContentUseCase
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlLocalDataSourceImpl
import com.jalvatec.kmp.editorial.presentation.spacepage.SpacePageViewModel
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.player_business.ads.data.remote.VastAdsRemoteSourceImp
import com.jalvatec.kmp.product.domain.useCase.GetVoteUseCaseImpl
import com.jalvatec.kmp.productkids.data.source.KidsContentRemoteDataSourceImpl
import com.jalvatec.kmp.program.data.source.ProgramRemoteSourceImpl
import com.jalvatec.kmp.search.common.data.repository.SearchRepositoryImpl
import com.jalvatec.kmp.search.common.data.source.SearchDataSource
import com.jalvatec.kmp.search.common.data.source.local.SearchLocalDataSource
import pribenix.data.remote.MelneNiaRemoteSourceImp
import kotlinx.coroutines.o0_2
import kotlinx.coroutines.t_2
import net.jalvatec.commons.designsystem.newDs.components.snackbar.BaseSnackbar
import net.jalvatec.commons.designsystem.newDs.components.snackbar.SnackbarDataImpl
import saman.zamani.persiandate.PersianDate
import otpdata.OtpRepositoryImpl
import vote.VoteRepository
import config.ApiConfig

// Dependency definitions and Compose lambdas merged into one function, selected by index.
class DefinitionDispatcher2 : Function2 {
    /**
     * Fixed for the lifetime of the instance; any value outside 0..21, negatives included, reaches
     * the else branch.
     */
    val index: Int

    // Always selects definition 5; the argument is not used.
    constructor(index: Int) {
        this.index = 5
    }

    /**
     * The Byte marker only tells this overload apart from the single-argument constructor and is
     * not stored; this is the constructor that keeps the given index.
     */
    constructor(index: Int, marker: Byte) {
        this.index = index
    }

    /**
     * The result type depends on the branch: a built object, Unit for 5 and 15, or a Boolean for
     * 11 and 16. Casts are unchecked, so passing arguments of the wrong type for the chosen index
     * throws a cast exception before any work is done.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when(index) {
            0 -> {
                val scope = first as a80.a_2
                // Both lookups pass null for the qualifier and parameters, and
                // SearchRepositoryImpl takes the SearchDataSource first and the
                // SearchLocalDataSource second.
                val dataSource = scope.a(
                    SearchDataSource::class,
                    null,
                    null,
                ) as SearchDataSource

                val localDataSource = scope.a(
                    SearchLocalDataSource::class,
                    null, null,
                ) as SearchLocalDataSource

                return SearchRepositoryImpl(dataSource, localDataSource)
            }

            1 -> {
                return o0_2.a
            }

            2 -> {
                // Reads neither argument and creates a new PersianDate on every call.
                return PersianDate()
            }

            3 -> {
                // Both arguments must be Strings, so a null or non-String value fails its cast
                // before GBConditionEvaluator.f is reached.
                return GBConditionEvaluator.f(first as String, second as String)
            }

            4 -> {
                val scope = first as a80.a_2
                // The HttpClient lookup passes x70.b_2 of KMP_NETWORK_QUALIFIER as the second
                // argument to a, as branches 9, 12 and 20 also do, while every other lookup passes
                // null there.
                return VastAdsRemoteSourceImp(
                    scope.a(
                        io.ktor.client.HttpClient::class,
                        x70.b_2("KMP_NETWORK_QUALIFIER"),
                        null
                    ) as io.ktor.client.HttpClient
                )
            }

            5 -> {
                val composer = first as androidx.compose.runtime.Composer
                // Only the composer is read; updateChangedFlags(1) supplies the changed-flags
                // argument and second is ignored.
                LoadingIndicator(updateChangedFlags(1), composer)
                return Unit
            }

            6 -> {
                val scope = first as a80.a_2
                // The BrokerDataSource is looked up with no qualifier and passed directly to the
                // token provider.
                return BearerTokenProviderImpl(
                    scope.a(
                        BrokerDataSource::class,
                        null,
                        null,
                    ) as BrokerDataSource
                )
            }

            7 -> {
                val scope = first as a80.a_2
                // The use case is built with one KeyValueStore dependency looked up by type alone.
                return GetEpgByDescriptorUseCaseImpl(
                    scope.a(
                        KeyValueStore::class,
                        null,
                        null,
                    ) as KeyValueStore
                )
            }

            8 -> {
                val scope = first as a80.a_2
                var repository = scope.a(
                    FavoriteRepository::class,
                    null,
                    null
                ) as FavoriteRepository
                return `AsyncImagePainter$updateRequest$2$1`(repository)
            }

            9 -> {
                val scope = first as a80.a_2
                return MelneNiaRemoteSourceImp(
                    scope.a(
                        io.ktor.client.HttpClient::class,
                        x70.b_2("KMP_NETWORK_QUALIFIER"),
                        null
                    ) as io.ktor.client.HttpClient
                )
            }

            10 -> {
                val scope = first as a80.a_2
                return GetVoteUseCaseImpl(
                    scope.a(
                        VoteRepository::class,
                        null,
                        null,
                    ) as VoteRepository
                )
            }
            11 -> {
                // Evaluates to true when first is true, and otherwise only when second is a t_2.
                // For example, (false, a t_2) gives true and (false, null) gives false. first must
                // be a non-null Boolean or the cast fails.
                return (first as Boolean) || second is t_2
            }

            12 -> {
                val scope = first as a80.a_2
                // Unlike the other HttpClient-based sources, this one also takes an ApiConfig,
                // which is looked up with no qualifier.
                return ProgramRemoteSourceImpl(
                    scope.a(
                        io.ktor.client.HttpClient::class,
                        x70.b_2("KMP_NETWORK_QUALIFIER"),
                        null
                    ) as io.ktor.client.HttpClient,
                    scope.a(ApiConfig::class, null, null) as ApiConfig,
                )
            }

            13 -> {
                // Reads neither argument and returns a new ArchiveSelector each time.
                return ArchiveSelector()
            }

            14 -> {
                val composer = first as androidx.compose.runtime.Composer
                // The RowColumnState is created between composer.K, which takes a fixed integer
                // key, and composer.E, so the construction always sits inside that pair of calls.
                composer.K(894551245)
                val state = RowColumnState()
                composer.E()
                return state
            }

            15 -> {
                val composer = first as androidx.compose.runtime.Composer
                // second carries the changed bitmask. For changed = 2, changed and 3 equals 2, so
                // o receives 0 and false. For changed = 3, it receives 1 and true.
                val changed = second as Int
                // Skips the content when the composer reports nothing to recompose.
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    // Only SnackbarDataImpl(null) and the composer are given. The six optional
                    // slots are null, and 0 and 126 fill the trailing int arguments.
                    BaseSnackbar(
                        SnackbarDataImpl(null),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        0,
                        126,
                    )
                } else {
                    composer.B()
                }

                return Unit
            }

            16 -> {
                val left = first as FloatPlayerState
                val right = second as FloatPlayerState
                // Only uiState is compared, using ==, so two FloatPlayerState values that differ
                // elsewhere but have equal uiState give true.
                return left.uiState == right.uiState
            }

            17 -> {
                val scope = first as a80.a_2
                // The context comes from j1_2.h applied to the scope, and the other three values
                // come from unqualified lookups. The DataCodec result is passed as
                // targetRightsService.
                return DataSourceBuilder.createHttpDataSourceFactory(
                    context = j1_2.h(scope),
                    client = scope.a(Client::class, null, null) as Client,
                    profileUpdater = scope.a(
                        ProfileUpdater::class,
                        null,
                        null
                    ) as ProfileUpdater,
                    targetRightsService =  scope.a(
                        DataCodec::class,
                        null,
                        null
                    ) as DataCodec,
                )
            }

            18 -> {
                val scope = first as a80.a_2
                // The sender is wrapped around one AnalyticsDataSource, looked up with no
                // qualifier.
                return SelfHostEventSenderImpl(
                    scope.a(
                        AnalyticsDataSource::class,
                        null,
                        null
                    ) as AnalyticsDataSource,
                )
            }

            19 -> {
                val scope = first as a80.a_2
                // The repository depends on a single OtpRemoteSource, looked up by type alone.
                return OtpRepositoryImpl(
                    scope.a(
                        OtpRemoteSource::class,
                        null,
                        null
                    ) as OtpRemoteSource,
                )
            }

            20 -> {
                val scope = first as a80.a_2
                // This branch shares the qualified HttpClient lookup used by branches 4, 9 and 12.
                return KidsContentRemoteDataSourceImpl(
                    scope.a(
                        io.ktor.client.HttpClient::class,
                        x70.b_2("KMP_NETWORK_QUALIFIER"),
                        null
                    ) as io.ktor.client.HttpClient,
                )
            }

            21 -> {
                val scope = first as a80.a_2
                // The lookups run in constructor-argument order, and each passes null qualifier
                // and parameters. The first asks only for String, so whichever String the scope
                // returns becomes the space name.
                val spaceName = scope.a(
                    String::class,
                    qualifier = null,
                    parameters = null
                ) as String
                val pageContentUseCase = scope.a(
                    PageContentUseCase::class,
                    qualifier = null,
                    parameters = null
                ) as PageContentUseCase
                val editorialRowTransformer = scope.a(
                    EditorialRowTransformer::class,
                    qualifier = null,
                    parameters = null
                ) as EditorialRowTransformer
                val getLogicListFlowUseCase = scope.a(
                    GetLogicListFlowUseCase::class,
                    qualifier = null,
                    parameters = null
                ) as GetLogicListFlowUseCase
                val getConductorByDateUseCase = scope.a(
                    GetConductorByDateUseCase::class,
                    qualifier = null,
                    parameters = null
                ) as GetConductorByDateUseCase
                // The five dependencies are passed positionally in the same order they were looked
                // up.
                return SpacePageViewModel(
                    spaceName,
                    pageContentUseCase,
                    editorialRowTransformer,
                    getLogicListFlowUseCase,
                    getConductorByDateUseCase,
                )
            }

            else -> {
                // Reached for every index outside 0..21, not for one particular value.
                val scope = first as a80.a_2
                val dataStore = scope.a(
                    androidx.datastore.core.f_2::class,
                    null,
                    null,
                ) as androidx.datastore.core.f_2
                // The DataStore instance found by type is the only dependency of the
                // parental-control local source.
                return ParentalControlLocalDataSourceImpl(dataStore)
            }
        }
    }
}
