/*
 * Holds one two-argument callable whose integer functionType, fixed at construction, picks the
 * branch that runs on each invoke call. Most branches treat the first argument as a Koin Scope.
 * They resolve dependencies from it by type, sometimes with a string qualifier, and return a new
 * use case, remote source, provider or database, so an instance can serve as a definition factory.
 * The other branches work directly on their arguments: building a fragment from definition
 * parameters, folding a coroutine context, saving locales, reading text, composing a sheet or
 * returning a number. No state survives between calls apart from functionType.
 */
package app.di2

import org.koin.core.scope.Scope
import android.os.Bundle
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.Unit
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.j1_2
import androidx.media3.datasource.cache.Cache
import androidx.room.Room
import editorial.EditorialPagingRepository
import classname.ClassNameCache
import co.cytadex.database.TwDataBase
import co.cytadex.navigation.model.television.ChannelArchiveNavigationModel
import co.cytadex.player.PlayerConfigProvider
import co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment
import com.jalvatec.kmp.DefaultPageSizeConfig
import com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCaseImp
import com.jalvatec.kmp.appconfig.domain.usecase.sazeh.GetAppConfigUseCaseImpl
import com.jalvatec.kmp.channel.program.data.source.ProgramRemoteSourceImpl
import com.jalvatec.kmp.editorial.domain.usecase.GetSpaceUseCaseImpl
import com.jalvatec.kmp.favorite.data.source.PusheRemoteSourceImp
import com.jalvatec.kmp.myvideos.domain.useCase.GetKidsWatchedListUseCase
import com.jalvatec.kmp.myvideos.domain.useCase.GetVodWatchedListUseCase
import com.jalvatec.kmp.myvideos.domain.useCase.ScansPagerFactoryImpl
import net.jalvatec.common.dispatchers.TWDispatchers
import com.jalvatec.kmp.player_business.gisheh.data.remote.GishehRemoteSourceImpl
import com.jalvatec.kmp.program.domain.usecase.GetProgramUseCaseImpl
import com.jalvatec.kmp.search.main.domain.usecase.ClearRecentSearchUseCaseImpl
import com.jalvatec.kmp.search.main.domain.usecase.GetTrendSearchUseCaseImpl
import com.jalvatec.kmp.session.domain.usecase.LoginFromSessionUseCaseImpl
import dn.AppConfigDataSource
import f1.ComposeDefaults
import app.serializer.DataCodec
import io.ktor.client.HttpClient
import java.util.concurrent.Executors
import app.locale.LocaleListCompat
import km.AdsRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ThreadContextElement
import l4.StorageRepository
import ls.SessionRepository
import lu.TextHolder
import m4.Requirements
import app.program.remote.ProgramRemoteSource
import net.jalvatec.features.kid.home.newds.CollectionBottomSheetKt
import app.broker.source.BrokerDataSource
import o1.StyleValue
import org.koin.core.error.DefinitionParameterException
import app.datetime.PersianDateFormatter
import p0.ComposeScope
import r1.CoroutineDispatcherHelper
import ts.GlobalDownloader
import vr.FilterRepository
import w3.DatabaseProvider
import app.type.StringValue

// كلاس يجمع دوال ذات معاملين، أغلبها عوامل إنشاء لتعريفات DI
class DefinitionFactory2(val functionType: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) : Function2<Any?, Any?, Any?> {

    // The single-argument form always selects branch 15, whatever value it is given.
    constructor(@Suppress("UNUSED_PARAMETER") type: Int) : this(15, 0)

    /**
     * Any functionType not matched by 0 to 20, including negative values, falls through to the
     * else branch. Each branch casts its arguments without checking them first. An argument of the
     * wrong type, or a null cast to a non-null type, makes that cast throw before the branch
     * builds anything.
     */
    override fun invoke(param1: Any?, param2: Any?): Any? {
        return when (functionType) {
            0 -> {
                val scope = param1 as Scope
                // This resolves by type alone, with a null qualifier and null parameters, so
                // whichever FilterRepository the scope binds without a qualifier is used. Branch 1
                // resolves its repository the same way.
                val repository: FilterRepository = scope.get(FilterRepository::class, null, null)
                GetTrendSearchUseCaseImpl(repository)
            }
            1 -> {
                val scope = param1 as Scope
                val repository: FilterRepository = scope.get(FilterRepository::class, null, null)
                ClearRecentSearchUseCaseImpl(repository)
            }
            2 -> {
                val scope = param1 as Scope
                val source: AppConfigDataSource = scope.get(AppConfigDataSource::class, null, null)
                GetAppConfigUseCaseImpl(source)
            }
            3 -> {
                // Branch 3 ignores param1 and reads only the definition parameters supplied when
                // the fragment is resolved.
                val params = param2 as org.koin.core.parameter.ParametersHolder
                val found: Any? = params.getOrNull(ChannelArchiveNavigationModel::class)
                // getOrNull gives null when no parameter of this type was supplied. Throwing
                // DefinitionParameterException here reports the missing type by its full class
                // name instead of failing later in the cast.
                if (found == null) {
                    throw DefinitionParameterException(
                        "No value found for type '" + ClassNameCache.getFullName(ChannelArchiveNavigationModel::class) + "'"
                    )
                }
                val model = found as ChannelArchiveNavigationModel
                // A new fragment is created on every call, with the model stored in its arguments
                // Bundle under the key ARG_ARCHIVE_MODEL.
                val fragment = FloatChannelArchiveFragment()
                val args = Bundle().apply {
                    putParcelable("ARG_ARCHIVE_MODEL", model)
                }
                fragment.arguments = args
                fragment
            }
            4 -> {
                val scope = param1 as Scope
                // The qualifier selects the HttpClient bound under KMP_NETWORK_QUALIFIER rather
                // than an unqualified one. Branches 8 and 9 resolve the same qualified client.
                val client: HttpClient = scope.get(HttpClient::class, StringValue("KMP_NETWORK_QUALIFIER"), null)
                GishehRemoteSourceImpl(client)
            }
            5 -> {
                // Keeps the first ThreadContextElement met while folding a coroutine context.
                val found = param1 as ThreadContextElement<*>?
                val element = param2 as CoroutineContext.Element
                // If an earlier element already yielded a ThreadContextElement, found is non-null
                // and is returned unchanged. Otherwise the current element is returned when it is
                // one, and null when it is not, so the fold carries null forward.
                found ?: element as? ThreadContextElement<*>
            }
            6 -> {
                val composeScope = param1 as ComposeScope
                val locales = (param2 as LocaleListCompat).locales
                // Capacity equals the locale count, and the loop keeps locale order, so entry i is
                // the saved form of locale i. An empty locale list yields an empty ArrayList.
                val result = ArrayList<Any?>(locales.size)
                for (i in 0 until locales.size) {
                    result.add(ComposeDefaults.save(locales[i], ComposeDefaults.localeSaver, composeScope))
                }
                result
            }
            // Branch 7 ignores param1 and only unwraps the StyleValue's value.
            7 -> {
                (param2 as StyleValue).value
            }
            8 -> {
                val scope = param1 as Scope
                val client: HttpClient = scope.get(HttpClient::class, StringValue("KMP_NETWORK_QUALIFIER"), null)
                ProgramRemoteSourceImpl(client)
            }
            9 -> {
                val scope = param1 as Scope
                val client: HttpClient = scope.get(HttpClient::class, StringValue("KMP_NETWORK_QUALIFIER"), null)
                PusheRemoteSourceImp(client)
            }
            10 -> {
                val scope = param1 as Scope
                val repository: AdsRepository = scope.get(AdsRepository::class, null, null)
                GetLiveBannerUseCaseImp(repository)
            }
            11 -> {
                // Needs neither argument, and every call returns a fresh DefaultPageSizeConfig.
                DefaultPageSizeConfig()
            }
            12 -> {
                val scope = param1 as Scope
                // Room.databaseBuilder takes the context obtained from the scope. The database is
                // named TwDB, and because build runs on every invocation, each call returns a new
                // TwDataBase instance.
                val context = j1_2.g(scope)
                Room.databaseBuilder(context, TwDataBase::class.java, "TwDB").build()
            }
            13 -> {
                val scope = param1 as Scope
                // The dependency is resolved through the ProgramRemoteSource type rather than
                // built here, so whatever implementation the scope binds to that type is used.
                val source: ProgramRemoteSource = scope.get(ProgramRemoteSource::class, null, null)
                GetProgramUseCaseImpl(source)
            }
            14 -> {
                val scope = param1 as Scope
                // Both dependencies are resolved without qualifiers and passed in the
                // constructor's order: the session repository first, then the broker data source.
                val sessionRepo: SessionRepository = scope.get(SessionRepository::class, null, null)
                val brokerDataSource: BrokerDataSource = scope.get(BrokerDataSource::class, null, null)
                LoginFromSessionUseCaseImpl(sessionRepo, brokerDataSource)
            }
            15 -> {
                // This is the branch the single-argument constructor selects. It draws
                // CollectionBottomSheet, ignores param2 and returns Unit.
                val composer = param1 as Composer
                CollectionBottomSheetKt.CollectionBottomSheet(updateChangedFlags(1), composer)
                Unit
            }
            16 -> {
                val holder = param1 as TextHolder
                // param2 must be a boxed Int. An index outside the bounds of holder.text makes the
                // lookup throw.
                val index = param2 as Int
                holder.text[index]
            }
            17 -> {
                val scope = param1 as Scope
                val dataCodec: DataCodec = scope.get(DataCodec::class, null, null)
                // Uses the same unqualified DataCodec that the else branch resolves, wrapped in a
                // new PlayerConfigProvider.
                PlayerConfigProvider(dataCodec)
            }
            18 -> {
                val scope = param1 as Scope
                val context = j1_2.h(scope)
                val dbProvider: DatabaseProvider = scope.get(DatabaseProvider::class, null, null)
                val cache: Cache = scope.get(Cache::class, null, null)
                val downloadCache: androidx.media3.datasource.a_2.a_3 =
                    scope.get(androidx.media3.datasource.a_2.a_3::class, null, null)
                // A new pool of six threads is created for every StorageRepository this branch
                // builds and is handed to it as its executor.
                val executor = Executors.newFixedThreadPool(6)

                val provider = StorageRepository(
                    context,
                    dbProvider,
                    cache,
                    downloadCache,
                    executor
                )

                // When parallelCount differs from 1, it is set to 1, pendingMessageCount rises by
                // one, and exactly one message is sent to the repository's handler. When it is
                // already 1, none of these happen.
                if (provider.parallelCount != 1) {
                    provider.parallelCount = 1
                    provider.pendingMessageCount++
                    provider.handler.obtainMessage(5, 1, 0).sendToTarget()
                }
                // The requirements, built from 0, are applied after the parallel count is settled
                // and before the repository is returned.
                provider.applyRequirements(Requirements(0))
                provider
            }
            19 -> {
                val scope = param1 as Scope
                val globalDownloader: GlobalDownloader = scope.get(GlobalDownloader::class, null, null)
                // Its only dependency is the unqualified GlobalDownloader.
                ScansPagerFactoryImpl(globalDownloader)
            }
            20 -> {
                val size = param1 as Int
                // Computes round(2 × size / 2), which gives size back. For size 7: 7 / 2.0f = 3.5,
                // times 2.0 gives 7.0, which rounds to 7. param2 is ignored.
                Math.round((1 + 1.0f) * ((size + 0) / 2.0f))
            }
            else -> {
                // Reached for every functionType outside 0 to 20. It resolves six dependencies
                // from one scope, and only the dispatcher among them is qualified.
                val scope = param1 as Scope
                val editorialRepo: EditorialPagingRepository = scope.get(EditorialPagingRepository::class, null, null)
                val getVodWatchedList: GetVodWatchedListUseCase = scope.get(GetVodWatchedListUseCase::class, null, null)
                val getKidsWatchedList: GetKidsWatchedListUseCase = scope.get(GetKidsWatchedListUseCase::class, null, null)
                val persianDateFormatter: PersianDateFormatter = scope.get(PersianDateFormatter::class, null, null)
                // The qualifier is derived from TWDispatchers.IO, so the scope returns the
                // dispatcher registered under that key rather than an unqualified
                // CoroutineDispatcher.
                val ioQualifier: StringValue = CoroutineDispatcherHelper.qualifierOf(TWDispatchers.IO)
                val ioDispatcher: CoroutineDispatcher = scope.get(CoroutineDispatcher::class, ioQualifier, null)
                val dataCodec: DataCodec = scope.get(DataCodec::class, null, null)

                // The six resolved values are passed positionally, in the order they were fetched
                // above.
                GetSpaceUseCaseImpl(
                    editorialRepo,
                    getVodWatchedList,
                    getKidsWatchedList,
                    persianDateFormatter,
                    ioDispatcher,
                    dataCodec
                )
            }
        }
    }
}
