/*
 * Acts as one two-argument function whose fixed integer type picks a single job at each call to
 * invoke. Most branches are Koin definition bodies: they cast the arguments to a Scope and a
 * ParametersHolder, resolve dependencies from the scope and build a use case, repository, data
 * source or fragment. Other branches serve Compose as composable lambdas taking a Composer and a
 * changed-flags Int, or as saver functions taking a ComposeScope. One branch is a
 * coroutine-context fold step. The caller must pass arguments of the types that the chosen branch
 * casts to, or a ClassCastException is thrown.
 */
package app.di2

import androidx.compose.animation.core.s1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.updateChangedFlags
import androidx.fragment.app.Fragment
import android.os.Bundle
import co.cytadex.product.presentation.component.SkeletonHeader
import co.cytadex.product.presentation.fragments.product.EpisodeSectionHeader
import co.cytadex.television.presentation.fragments.live.FloatLiveFragment
import com.jalvatec.kmp.analytics.thirdparty.AndroidAnalytics
import com.jalvatec.kmp.appconfig.data.repository.sazeh.AppConfigRepositoryImpl
import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSource
import com.jalvatec.kmp.appconfig.data.source.AppConfigRemoteDataSource
import com.jalvatec.kmp.ads.data.repository.AdsRepositoryImpl
import com.jalvatec.kmp.ads.data.source.AdsDataSource
import com.jalvatec.kmp.channel.tag.data.resource.TagRemoteSourceImpl
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteEpisodeUseCaseImp
import com.jalvatec.kmp.network.client.Client
import net.jalvatec.common.dispatchers.TWDispatchers
import com.jalvatec.kmp.product.data.repository.NasehRepositoryImpl
import com.jalvatec.kmp.product.data.source.NasehRemoteDataSource
import com.jalvatec.kmp.profile.domain.useCase.feedback.FeedbackUseCase
import com.jalvatec.kmp.program.domain.usecase.SearchProgramEpisodesUseCaseImpl
import com.jalvatec.kmp.room.TWDataBase
import com.jalvatec.kmp.search.vodbyfilter.domain.VodSearchUseCaseImpl
import com.jalvatec.kmp.session.domain.usecase.GetLoginSessionsUseCaseImpl
import com.jalvatec.kmp.myvideos.data.source.LibraryRemoteSource
import co.cytadex.player.vastparser.VastParser
import app.datetime.PersianDateFormatter
import dispatcher.dispatcherQualifier
import editorial.EditorialPagingRepository
import factory.create
import app.favorite.FavoriteRepository
import feedback.FeedbackRepository
import search.filter.ExcludeItemFilterImpl
import kotlin.jvm.functions.Function2
import holder.IntValueHolder
import io.ktor.client.HttpClient
import library.LibraryRepository
import paging.EditorialPagingUseCase
import org.koin.core.scope.Scope
import app.program.remote.ProgramRemoteSource
import qualifier.StringQualifier
import reflect.getFullName
import saver.ComposeScope
import session.SessionRepository
import vodfilter.FilterRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ThreadContextElement
import org.koin.core.error.DefinitionParameterException

/**
 * Each instance keeps one type for its whole life, so one instance always follows the same branch
 * of invoke.
 */
class DefinitionFactory (
    val type: Int

): Function2<Any?, Any?, Any?>{

    /**
     * The first argument is dropped and only type is stored, so this builds the same object as the
     * primary constructor.
     */
    constructor(ignored: Int, type: Int) : this(type)

    /**
     * The casts on p1 and p2 check the types even where the value is not used; a wrong argument
     * fails here rather than inside a constructor.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        when(type){
            0->{
                val scope = p1 as Scope
                p2 as org.koin.core.parameter.ParametersHolder
                // The use case takes the single FilterRepository resolved from the scope with no
                // qualifier and no parameters.
                return VodSearchUseCaseImpl(scope.get<FilterRepository>(FilterRepository::class, null, null))
            }
            1->{
                p1 as Scope
                p2 as org.koin.core.parameter.ParametersHolder
                return ExcludeItemFilterImpl()
            }
            2->{
                val scope = p1 as Scope
                p2 as org.koin.core.parameter.ParametersHolder
                val localDataSource = scope.get<AppConfigLocalDataSource>(AppConfigLocalDataSource::class, null, null)
                val remoteDataSource = scope.get<AppConfigRemoteDataSource>(AppConfigRemoteDataSource::class, null, null)
                val client = scope.get<Client>(Client::class, null, null)
                // The remote source is passed before the local source, which is the reverse of the
                // order they are resolved in.
                return AppConfigRepositoryImpl(remoteDataSource, localDataSource, client)
            }
            3->{
                // Empty composable body: only skips its group when nothing changed
                val composer = p1 as Composer
                val changed = p2 as Int
                // Only the two low bits of changed reach the call; for example, changed = 2 gives
                // a false second argument, while 0, 1 or 3 give true.
                if (!composer.o(changed and 1, (changed and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4->{
                val composer = p1 as Composer
                p2 as Int
                // The incoming flags in p2 are cast but not used; the header is always given
                // updateChangedFlags(1) instead.
                SkeletonHeader(updateChangedFlags(1), composer)
                return Unit
            }
            5->{
                val composer = p1 as Composer
                p2 as Int
                EpisodeSectionHeader(updateChangedFlags(1), composer)
                return Unit
            }
            6->{
                p1 as ComposeScope
                val map = p2 as SnapshotStateMap<*, *>
                // Saved maps need String keys
                return map.mapKeys { (it.key as Number).toInt().toString() }
            }
            7->{
                p1 as Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                // The descriptor has to be supplied as a String parameter when the definition is
                // resolved; without it a DefinitionParameterException naming the String type is
                // thrown.
                val descriptor = params.getOrNull<String>(String::class)
                    ?: throw DefinitionParameterException("No value found for type '" + getFullName(String::class) + "'")
                val fragment: Fragment = FloatLiveFragment()
                val bundle = Bundle()
                // The descriptor travels to the fragment only through this argument bundle under
                // the key "ARG_DESCRIPTOR".
                bundle.putString("ARG_DESCRIPTOR", descriptor)
                fragment.arguments = bundle
                return fragment
            }
            8->{
                // Counts thread context elements while folding a coroutine context
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // An accumulator that is not an Int counts as 1. Folding from 0 over [Job,
                    // first element, second element] gives 0, then the first element itself, then
                    // 2. One match returns that element, and two or more return a number.
                    val count = p1 as? Int ?: 1
                    return if (count == 0) element else count + 1
                }
                // Elements that are not thread context elements leave the accumulator unchanged.
                return p1
            }
            9->{
                p1 as ComposeScope
                return (p2 as IntValueHolder).value
            }
            10->{
                val scope = p1 as Scope
                p2 as org.koin.core.parameter.ParametersHolder
                // The client must be looked up under this exact name, so the qualified HttpClient
                // is resolved and not an unqualified one.
                val networkQualifier = StringQualifier("KMP_NETWORK_QUALIFIER")
                return TagRemoteSourceImpl(scope.get<HttpClient>(HttpClient::class, networkQualifier, null))
            }
            11->{
                val scope = p1 as Scope
                p2 as org.koin.core.parameter.ParametersHolder
                return AddFavoriteEpisodeUseCaseImp(scope.get<FavoriteRepository>(FavoriteRepository::class, null, null))
            }
            12->{
                val scope = p1 as Scope
                p2 as org.koin.core.parameter.ParametersHolder
                return FeedbackUseCase(scope.get<FeedbackRepository>(FeedbackRepository::class, null, null))
            }
            13->{
                val scope = p1 as Scope
                p2 as org.koin.core.parameter.ParametersHolder
                return AdsRepositoryImpl(scope.get<AdsDataSource>(AdsDataSource::class, null, null))
            }
            14->{
                val scope = p1 as Scope
                p2 as org.koin.core.parameter.ParametersHolder
                return NasehRepositoryImpl(scope.get<NasehRemoteDataSource>(NasehRemoteDataSource::class, null, null))
            }
            15->{
                val scope = p1 as Scope
                p2 as org.koin.core.parameter.ParametersHolder
                val programRemoteSource = scope.get<ProgramRemoteSource>(ProgramRemoteSource::class, null, null)
                val dateFormatter = scope.get<PersianDateFormatter>(PersianDateFormatter::class, null, null)
                return SearchProgramEpisodesUseCaseImpl(programRemoteSource, dateFormatter)
            }
            16->{
                val scope = p1 as Scope
                p2 as org.koin.core.parameter.ParametersHolder
                // Like the other single-dependency branches, this wraps one repository resolved
                // without a qualifier.
                return GetLoginSessionsUseCaseImpl(scope.get<SessionRepository>(SessionRepository::class, null, null))
            }
            17->{
                val scope = p1 as Scope
                p2 as org.koin.core.parameter.ParametersHolder
                val networkQualifier = StringQualifier("KMP_NETWORK_QUALIFIER")
                val httpClient = scope.get<HttpClient>(HttpClient::class, networkQualifier, null)
                val defaultQualifier = dispatcherQualifier(TWDispatchers.Default)
                // The dispatcher is looked up under the qualifier for TWDispatchers.Default, so
                // the parser gets that specific CoroutineDispatcher binding and no other.
                val dispatcher = scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, defaultQualifier, null)
                return VastParser(httpClient, dispatcher)
            }
            18->{
                val scope = p1 as Scope
                p2 as org.koin.core.parameter.ParametersHolder
                // The scope's shared TWDataBase is resolved, and the definition yields the DAO
                // returned from it, not the database.
                return scope.get<TWDataBase>(TWDataBase::class, null, null).melneNiaDao()
            }
            19->{
                val scope = p1 as Scope
                p2 as org.koin.core.parameter.ParametersHolder
                return LibraryRepository(scope.get<LibraryRemoteSource>(LibraryRemoteSource::class, null, null))
            }
            20->{
                p1 as Scope
                p2 as org.koin.core.parameter.ParametersHolder
                return AndroidAnalytics()
            }
            21->{
                p1 as Scope
                p2 as org.koin.core.parameter.ParametersHolder
                // The value comes from create applied to s1_2(21); the scope and parameters only
                // go through the type checks.
                return create(s1_2(21))
            }
            else->{
                // Every type outside 0 to 21, negative values included, falls through to here and
                // builds the editorial paging use case.
                val scope = p1 as Scope
                p2 as org.koin.core.parameter.ParametersHolder
                val editorialPagingRepository = scope.get<EditorialPagingRepository>(EditorialPagingRepository::class, null, null)
                val dateFormatter = scope.get<PersianDateFormatter>(PersianDateFormatter::class, null, null)
                // The same PersianDateFormatter binding that branch 15 resolves is passed here as
                // the second argument.
                return EditorialPagingUseCase(editorialPagingRepository, dateFormatter)
            }
        }
    }
}
