/*
 * Builds objects on demand for a Koin module and for Compose, picking what to build by the integer
 * fixed at construction, so one class can stand in for many two-argument lambdas. Each call to
 * invoke switches on that index. Most branches treat the first argument as a Koin Scope and
 * resolve constructor dependencies from it. A few read the second argument instead, as a
 * ParametersHolder, a Composer flag word, a ComposeState, a list of types or an index. Nothing is
 * kept between calls except the index, so every call resolves its dependencies afresh from the
 * scope it is given. Arguments are cast without checks, so passing the wrong types for an index
 * throws ClassCastException.
 */
package app.di2

import android.os.Bundle
import androidx.compose.foundation.s1_2
import androidx.compose.ui.graphics.j1_2
import androidx.compose.ui.platform.u1_2
import app.datetime.PersianDateFormatter
import app.di.Defaults
import editorial.EditorialPagingRepository
import app.favorite.FavoriteRepository
import app.playback.source.PlaybackItemLoader
import kotlin.jvm.functions.Function2
import kotlin.Unit
import app.serialization.SerializersKt
import app.serializer.DataCodec
import app.type.StringValue
import app.upload.UploadSource
import classname.ClassNameCache
import co.cytadex.floatplayer.ui.FloatPlayerState
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment
import com.jalvatec.kmp.ads.data.source.AdsRemoteSourceImpl
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSourceImpl
import com.jalvatec.kmp.authentication.base.dispatchers.TWDispatchers
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.GetHomeUseCaseImpl
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCaseImp
import com.jalvatec.kmp.myvideos.data.source.LibraryRemoteSourceImpl
import com.jalvatec.kmp.myvideos.domain.useCase.GetVodWatchedListUseCase
import com.jalvatec.kmp.network.APIs
import net.jalvatec.common.dispatchers.TWDispatchers as TWNetworkDispatchers
import com.jalvatec.kmp.player_business.dana.domain.implementation.GetIspCostUseCaseImp
import com.jalvatec.kmp.product.data.repository.KandooProductRepositoryImpl
import com.jalvatec.kmp.product.data.source.KandooRemoteDataSource
import com.jalvatec.kmp.profile.data.repository.FeedbackRepositoryImpl
import com.jalvatec.kmp.room.TWDataBase
import com.jalvatec.kmp.search.filter.domain.usecase.ActiveItemsUseCaseImpl
import com.jalvatec.kmp.session.domain.usecase.SessionsFlowProviderImpl
import compose.ComposeDefaults
import compose.ComposeLambda
import compose.ComposeState
import database.PlayerDatabaseHelper
import kotlinx.coroutines.CoroutineDispatcher
import io.ktor.client.HttpClient
import kotlinx.coroutines.c0_2
import org.koin.core.error.DefinitionParameterException
import org.koin.core.scope.Scope
import reflect.KClassRef
import search.filter.AgeSerializerImpl
import session.SessionRepository
import util.CoroutineDispatcherHelper
import util.SerializerLookup

/** Koin definitions and Compose lambdas, selected by [index]. */
class KoinDefinitionFactory(val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Which argument is read, and what type it must have, depends wholly on index. Branches ignore
     * arguments they don't use. The result comes back as Any?, so the caller must cast it to the
     * type its index produces.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Any index outside 0 to 21, including a negative one, falls through to the else branch
        // and builds GetHomeUseCaseImpl.
        return when (index) {
            0 -> {
                ActiveItemsUseCaseImpl()
            }
            1 -> {
                AgeSerializerImpl()
            }
            2 -> {
                // HttpClient is looked up with the string qualifier "KMP_NETWORK_QUALIFIER", not
                // by type alone. Branches 11, 12 and 18 repeat the same qualifier, so changing it
                // means changing all four.
                val koinBindings = o as Scope
                AppConfigRemoteDataSourceImpl(
                    koinBindings.get(
                        kClass = HttpClient::class,
                        qualifier = StringValue("KMP_NETWORK_QUALIFIER"),
                        scopeOwner = null
                    )
                )
            }
            3 -> {
                val composer = o as androidx.compose.runtime.Composer
                // Worked bits for the check below: flags = 3 passes 1 and true to composer.o,
                // flags = 2 passes 0 and false, and flags = 0 passes 0 and true.
                val flags = o1 as Int
                // Skip the group when nothing changed
                if (!composer.o(flags and 1, (flags and 3) != 2)) {
                    composer.B()
                }
                // Unit is returned whether or not the group was skipped.
                Unit
            }
            4 -> {
                val first = o as FloatPlayerState
                val second = o1 as FloatPlayerState
                // Only uiState is compared, using its own equals. Two FloatPlayerState values with
                // equal uiState give true even when their other fields differ.
                first.uiState == second.uiState
            }
            5 -> {
                val parametersHolder = o1 as org.koin.core.parameter.ParametersHolder
                // The episode id is the String taken from the definition parameters. If none was
                // supplied, the exception message names String's full class name as ClassNameCache
                // reports it.
                val episodeId = parametersHolder.getOrNull(String::class)
                    ?: throw DefinitionParameterException(
                        "No value found for type '${ClassNameCache.getFullName(String::class)}'"
                    )
                // The id reaches the fragment only through a Bundle under the key
                // "ARG_EPISODE_ID", which is handed to r0. Code that reads the id back must use
                // the same key.
                FloatEpisodeFragment().apply {
                    r0(Bundle().apply {
                        putString("ARG_EPISODE_ID", episodeId as String)
                    })
                }
            }
            6 -> {
                // Returns Unit without reading either argument.
                Unit
            }
            7 -> {
                val koinBindings = o as Scope
                // The appDataStore parameter receives the PlaybackItemLoader definition, resolved
                // without a qualifier.
                GetIspCostUseCaseImp(
                    appDataStore = koinBindings.get(
                        kClass = PlaybackItemLoader::class,
                        qualifier = null,
                        scopeOwner = null
                    )
                )
            }
            8 -> {
                // Reads the current value of the ComposeState passed as the second argument. It
                // then passes that value and a ComposeLambda built with 0 to u1_2.b, and the
                // branch returns u1_2.b's result. The first argument is not read.
                val state = (o1 as ComposeState).value
                ComposeDefaults.lazyGridDefault
                u1_2.b(state, ComposeLambda(0))
            }
            9 -> {
                val koinBindings = o as Scope
                // The repository argument is filled with the UploadSource definition, resolved by
                // type alone.
                GetEpisodeDetailUseCaseImpl(
                    repository = koinBindings.get(
                        kClass = UploadSource::class,
                        qualifier = null,
                        scopeOwner = null
                    )
                )
            }
            10 -> {
                val koinBindings = o as Scope
                AddFavoriteArchiveUseCaseImp(
                    repository = koinBindings.get(
                        kClass = FavoriteRepository::class,
                        qualifier = null,
                        scopeOwner = null
                    )
                )
            }
            11 -> {
                val koinBindings = o as Scope
                FeedbackRepositoryImpl(
                    client = koinBindings.get(
                        kClass = HttpClient::class,
                        qualifier = StringValue("KMP_NETWORK_QUALIFIER"),
                        scopeOwner = null
                    )
                )
            }
            12 -> {
                val koinBindings = o as Scope
                // Besides the qualified HttpClient, AdsRemoteSourceImpl needs an APIs instance,
                // which is resolved without a qualifier.
                AdsRemoteSourceImpl(
                    client = koinBindings.get(
                        kClass = HttpClient::class,
                        qualifier = StringValue("KMP_NETWORK_QUALIFIER"),
                        scopeOwner = null
                    ),
                    apis = koinBindings.get(
                        kClass = APIs::class,
                        qualifier = null,
                        scopeOwner = null
                    )
                )
            }
            13 -> {
                val koinBindings = o as Scope
                // The product repository depends only on KandooRemoteDataSource, resolved by type
                // alone.
                KandooProductRepositoryImpl(
                    kandooRemoteDataSource = koinBindings.get(
                        kClass = KandooRemoteDataSource::class,
                        qualifier = null,
                        scopeOwner = null
                    )
                )
            }
            14 -> {
                val koinBindings = o as Scope
                SessionsFlowProviderImpl(
                    sessionRepository = koinBindings.get(
                        kClass = SessionRepository::class,
                        qualifier = null,
                        scopeOwner = null
                    )
                )
            }
            // Example: for the String "abc" and index 1 the result is 'b'. For a String, an index
            // outside 0 until length throws IndexOutOfBoundsException.
            15 -> {
                (o as CharSequence)[o1 as Int]
            }
            16 -> {
                val koinBindings = o as Scope
                // The helper is built with the name "exoplayer_internal.db", a null third argument
                // and version 1. The context is the applicationContext of whatever j1_2.h returns
                // for the scope.
                PlayerDatabaseHelper(
                    j1_2.h(koinBindings).applicationContext,
                    "exoplayer_internal.db",
                    null,
                    1
                )
            }
            17 -> {
                val koinBindings = o as Scope
                // No new object is made here. The DAO comes from the TWDataBase definition, so how
                // long it lives follows that definition.
                koinBindings.get(
                    kClass = TWDataBase::class,
                    qualifier = null,
                    scopeOwner = null
                ).productMostSearchedDao()
            }
            18 -> {
                val koinBindings = o as Scope
                LibraryRemoteSourceImpl(
                    client = koinBindings.get(
                        kClass = HttpClient::class,
                        qualifier = StringValue("KMP_NETWORK_QUALIFIER"),
                        scopeOwner = null
                    )
                )
            }
            19 -> {
                val koinBindings = o as Scope
                // This dispatcher qualifier is built from TWDispatchers.Main in the authentication
                // package. Branch 20 and the else branch instead use TWNetworkDispatchers, an
                // alias for a separate enum type. Switching between the two changes which
                // qualifier is built.
                c0_2.a(
                    koinBindings.get(
                        kClass = kotlin.coroutines.d_2::class,
                        qualifier = CoroutineDispatcherHelper.qualifierOf(TWDispatchers.Main),
                        scopeOwner = null
                    )
                )
            }
            20 -> {
                val koinBindings = o as Scope
                // APIs needs a DataCodec resolved by type and the dispatcher qualified by
                // TWNetworkDispatchers.Default.
                APIs(
                    dataCodec = koinBindings.get(
                        kClass = DataCodec::class,
                        qualifier = null,
                        scopeOwner = null
                    ),
                    coroutineDispatcher = koinBindings.get(
                        kClass = CoroutineDispatcher::class,
                        qualifier = CoroutineDispatcherHelper.qualifierOf(TWNetworkDispatchers.Default),
                        scopeOwner = null
                    )
                )
            }
            21 -> {
                val clazz = o as KClassRef
                val types = o1 as List<*>
                // The !! throws NullPointerException if serializersForTypes returns null for these
                // types.
                val typeSerializers = SerializerLookup.serializersForTypes(Defaults.defaults, types, true)!!
                // A serializer found for clazz is wrapped by SerializersKt.nullable. If none is
                // found, the branch returns null instead of throwing.
                SerializerLookup.serializerForClass(clazz, typeSerializers, s1_2(types, 18))
                    ?.let { SerializersKt.nullable(it) }
            }
            else -> {
                val koinBindings = o as Scope
                // Of the four dependencies resolved here, only the dispatcher is qualified, using
                // TWNetworkDispatchers.IO. That is a different key from the Default dispatcher
                // given to APIs in branch 20.
                GetHomeUseCaseImpl(
                    repository = koinBindings.get(
                        kClass = EditorialPagingRepository::class,
                        qualifier = null,
                        scopeOwner = null
                    ),
                    getVodWatchedListUseCase = koinBindings.get(
                        kClass = GetVodWatchedListUseCase::class,
                        qualifier = null,
                        scopeOwner = null
                    ),
                    persianDateFormatter = koinBindings.get(
                        kClass = PersianDateFormatter::class,
                        qualifier = null,
                        scopeOwner = null
                    ),
                    ioDispatcher = koinBindings.get(
                        kClass = CoroutineDispatcher::class,
                        qualifier = CoroutineDispatcherHelper.qualifierOf(TWNetworkDispatchers.IO),
                        scopeOwner = null
                    )
                )
            }
        }
    }
}
