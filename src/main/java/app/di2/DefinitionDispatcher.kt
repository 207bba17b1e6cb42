/*
 * Maps an integer id to one of twenty-five behaviours behind a single two-argument function. Most
 * ids build a dependency object by resolving its collaborators from a Koin Scope. A few instead
 * emit Compose UI, update coroutine thread-context state, pack a float pair into an array or
 * compute a layout offset. A caller creates one instance per registration with a fixed id, then
 * invokes it with the argument pair that id expects; the instance holds no state besides the id.
 * Only id 4 reads the ParametersHolder, and within each branch the lookups run in order, so the
 * first failing one stops the construction.
 */
package app.di2

import android.os.Bundle

import androidx.compose.material3.AppBarKt
import androidx.compose.material3.i0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.i3
import androidx.compose.ui.ComposedModifiers as ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.LayoutDirection
import androidx.datastore.core.f_2
import androidx.fragment.app.Fragment

import org.koin.core.scope.Scope
import app.koin.qualifier.NamedQualifier
import app.koin.ext.KClassNames
import app.dispatch.CoroutineDispatcherHelper
import app.coroutines.ThreadContextState
import app.saveable.StateSaverScope
import app.datetime.PersianDateFormatter
import app.favorite.FavoriteRepository
import app.program.remote.ProgramRemoteSource
import app.session.SessionRepository
import app.ads.AdsRepository
import app.melnenia.ProductMostSearchedDao
import app.melnenia.repo.MelneNiaRepository
import app.melnenia.repo.GetAllVodLocalContinueWatchesUseCase
import editorial.EditorialPagingRepository
import app.editorial.PageDataProvider
import app.floats.FloatPair
import app.config.ConfigWrapper
import app.config.ConfigStorage
import theme.ColorPalette

import co.cytadex.database.TwDataBase
import co.cytadex.product.presentation.component.ComponentLambdas

import androidx.compose.runtime.invalidApplier
import com.jalvatec.kmp.ads.domain.usecase.GetArchiveBannerUseCaseImp
import com.jalvatec.kmp.appconfig.data.source.AppConfigLocalDataSourceImpl
import com.jalvatec.kmp.authentication.signIn.data.source.SignInRemoteSourceImpl
import com.jalvatec.kmp.channel.episode.data.source.EpisodeRemoteSourceImpl
import com.jalvatec.kmp.editorial.domain.usecase.GetPageUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.GetConductorByDateUseCaseImpl
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteVodUseCaseImp
import com.jalvatec.kmp.myvideos.domain.useCase.GetKidsWatchedListUseCase
import com.jalvatec.kmp.myvideos.domain.useCase.GetVodWatchedListUseCase
import com.jalvatec.kmp.myvideos.domain.useCase.GetVodWatchedListUseCaseImpl
import net.jalvatec.common.dispatchers.TWDispatchers
import com.jalvatec.kmp.product.data.repository.TiyamRepositoryImpl
import com.jalvatec.kmp.product.data.source.TiyamDataSource
import com.jalvatec.kmp.program.domain.usecase.GetProgramSubscriptionUseCaseImpl
import com.jalvatec.kmp.search.common.data.source.local.SearchLocalDataSourceImpl
import com.jalvatec.kmp.search.filter.domain.usecase.ToggleItemUseCaseImpl
import com.jalvatec.kmp.session.domain.usecase.SessionsUseCaseImpl
import com.jalvatec.kmp.player_business.gisheh.data.remote.GishehRemoteApi
import com.jalvatec.kmp.player_business.gisheh.data.repository.GishehRepositoryImpl
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker

import pribenix.domain.implementation.SetMelneNiaUseCaseImpl

import io.ktor.client.HttpClient

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.CoroutineDispatcher

import net.jalvatec.commons.designsystem.component.DividerLine
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment

import org.koin.core.error.DefinitionParameterException

/**
 * Each instance serves one registration, picked by dispatcherId. Ids 3 and 16 take (Composer,
 * Int), 6 takes (ThreadContextState, Element), 7 takes (StateSaverScope, FloatPair) and 22 takes
 * (Int, LayoutDirection); every other id takes (Scope, org.koin.core.parameter.ParametersHolder). Passing the wrong
 * pair fails with ClassCastException at the first cast.
 */
class DefinitionDispatcher(private val dispatcherId: Int) : Function2<Any, Any, Any> {
    /**
     * Returns Unit for ids 3 and 16, the same state object for id 6, an Int for id 22, the array
     * call's result for id 7 and a new object or DAO otherwise, so callers must cast the Any
     * result to the type they registered.
     */
    override fun invoke(
        p1: Any,
        p2: Any
    ): Any {
        // Ids are matched exactly, and any id outside 0 to 23, negatives included, falls to the
        // else branch and builds a GetPageUseCaseImpl, so a wrong id does not fail here but yields
        // the wrong object.
        when (dispatcherId) {
            0 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                val mostSearchedDao = scope.get(ProductMostSearchedDao::class, null, null) as ProductMostSearchedDao
                val qualifier = CoroutineDispatcherHelper.dispatcherQualifier(TWDispatchers.IO)
                // The qualifier picks which CoroutineDispatcher definition is returned, so
                // dropping it changes or breaks this lookup while the unqualified DAO lookup above
                // is unaffected.
                val dispatcher = scope.get(CoroutineDispatcher::class, qualifier, null) as CoroutineDispatcher
                return SearchLocalDataSourceImpl(mostSearchedDao, dispatcher)
            }

            1 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                // Built with no dependencies; the casts above still run, so a call with the wrong
                // argument pair throws ClassCastException even here.
                return ToggleItemUseCaseImpl()
            }

            2 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                val dataStore = scope.get(f_2::class, null, null) as f_2
                val analyticsTracker = scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker
                return AppConfigLocalDataSourceImpl(dataStore, analyticsTracker)
            }

            3 -> {
                // Column holding the top app bar and a divider line
                val composer = p1 as Composer
                val changed = p2 as Int
                // The first argument is the lowest bit of changed; the second is true unless the
                // low two bits are exactly 2, so changed = 2 gives false and 0, 1 or 3 give true.
                // The column is emitted only when this call returns true; otherwise composer.B()
                // is the only work done.
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = androidx.compose.foundation.layout.f_2.a(
                        androidx.compose.foundation.layout.b_2.c,
                        androidx.compose.ui.c_2.a_2.m,
                        composer,
                        0
                    )
                    val keyHash = composer.k()
                    // For a 64-bit value the xor folds the upper 32 bits onto the lower 32 before
                    // truncation, e.g. 0x0000000100000002 becomes 1 xor 2 = 3.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.m()
                    val modifier = ComposedModifierKt.c(composer, androidx.compose.ui.Modifier)
                    val constructor = ComposeUiNode.Companion.b
                    // A null result stops the emission: invalidApplier() runs and a
                    // NullPointerException is thrown before A() or any node setup happens.
                    if (composer.j() == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.A()
                    // The f() result chooses between passing the constructor to C and calling n();
                    // the same f() check is reused below to decide whether the key hash is
                    // written.
                    if (composer.f()) {
                        composer.C(constructor)
                    } else {
                        composer.n()
                    }
                    // The node is filled in a fixed order: measure policy, local map, composite
                    // key hash when needed, then the modifier last.
                    i3.a(composer, ComposeUiNode.Companion.f, measurePolicy)
                    i3.a(composer, ComposeUiNode.Companion.e, localMap)
                    val setCompositeKeyHash = ComposeUiNode.Companion.g
                    // The hash step runs when f() is true or when v() differs from the hash just
                    // computed, so an unchanged hash is not rewritten.
                    if (composer.f() || composer.v() != compositeKeyHash) {
                        androidx.compose.animation.g_2.D(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    i3.a(composer, ComposeUiNode.Companion.d, modifier)
                    val defaultsValue = i0_2.a
                    val containerColor = ColorPalette.TopBarBackground
                    val colors = i0_2.c(containerColor, containerColor, composer, 28)
                    AppBarKt.b(
                        ComponentLambdas.title,
                        null,
                        ComponentLambdas.navigationIcon,
                        ComponentLambdas.actions,
                        0.0f,
                        null,
                        colors,
                        null,
                        composer,
                        3462,
                        178
                    )
                    // The divider follows the app bar inside the same column, and composer.q() is
                    // called only after both children, pairing with the A() call made before the
                    // node was set up.
                    DividerLine.render(null, 0L, composer, 0, 3)
                    composer.q()
                } else {
                    composer.B()
                }
                return Unit
            }

            4 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                // The page name is mandatory: when no String was passed, getOrNull yields null and
                // the branch throws DefinitionParameterException naming the type by its full class
                // name.
                val pageName = parameters.getOrNull(String::class)
                    ?: throw DefinitionParameterException(
                        "No value found for type '" + KClassNames.fullName(String::class) + "'"
                    )
                // A new fragment is created on every resolution, and the page name reaches it only
                // through the arguments Bundle under INTENT_KEY_PAGE_NAME, so any reader must use
                // that exact key.
                val fragment: Fragment = FloatLiveEventFragment()
                val bundle = Bundle()
                bundle.putString("INTENT_KEY_PAGE_NAME", pageName as String)
                fragment.arguments = bundle
                return fragment
            }

            5 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                val remoteApi = scope.get(GishehRemoteApi::class, null, null) as GishehRemoteApi
                return GishehRepositoryImpl(remoteApi)
            }

            6 -> {
                // Updates each thread context element and records its previous value
                val state = p1 as ThreadContextState
                val element = p2 as CoroutineContext.Element
                // Elements that are not ThreadContextElement leave the state untouched, so index
                // counts only thread-context elements.
                if (element is ThreadContextElement<*>) {
                    // The value returned by updateThreadContext is stored at the same index as its
                    // element, which keeps values[i] and elements[i] paired for each element.
                    val oldValue = element.updateThreadContext(state.context)
                    val values = state.values
                    val index = state.index
                    values[index] = oldValue
                    val elements = state.elements
                    // Both writes use the index captured before the increment, so the pair lands
                    // in the same slot; an index beyond either collection's size throws
                    // IndexOutOfBoundsException.
                    state.index = index + 1
                    @Suppress("UNCHECKED_CAST")
                    elements[index] = element as ThreadContextElement<Any?>
                }
                // Returning the same state fits the (state, element) -> state accumulator shape,
                // so repeated calls over a context's elements keep appending to one state.
                return state
            }

            7 -> {
                val saverScope = p1 as StateSaverScope
                val pair = p2 as FloatPair
                // The pair is flattened as first, then second, into a two-element Float array, so
                // anything reading it back must use that order.
                return androidx.compose.ui.platform.u1_2.b(arrayOf<Float>(pair.first, pair.second))
            }

            8 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                // Only the HttpClient bound under this name is used; id 21 asks for the same named
                // definition for its sign-in source.
                val qualifier = NamedQualifier("KMP_NETWORK_QUALIFIER")
                val client = scope.get(HttpClient::class, qualifier, null) as HttpClient
                return EpisodeRemoteSourceImpl(client)
            }

            9 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                val repository = scope.get(FavoriteRepository::class, null, null) as FavoriteRepository
                // Each resolution builds a new use case around whatever FavoriteRepository the
                // scope returns.
                return AddFavoriteVodUseCaseImp(repository)
            }

            10 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                val repository = scope.get(MelneNiaRepository::class, null, null) as MelneNiaRepository
                // Ids 0 and the else branch request the IO dispatcher, while this use case gets
                // the Default one.
                val qualifier = CoroutineDispatcherHelper.dispatcherQualifier(TWDispatchers.Default)
                val dispatcher = scope.get(CoroutineDispatcher::class, qualifier, null) as CoroutineDispatcher
                return SetMelneNiaUseCaseImpl(repository, dispatcher)
            }

            11 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                val repository = scope.get(AdsRepository::class, null, null) as AdsRepository
                return GetArchiveBannerUseCaseImp(repository)
            }

            12 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                val dataSource = scope.get(TiyamDataSource::class, null, null) as TiyamDataSource
                // TiyamDataSource must be resolvable in this scope, or the repository cannot be
                // built.
                return TiyamRepositoryImpl(dataSource)
            }

            13 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                // The DAO comes from the resolved TwDataBase's downloadDao() rather than from its
                // own definition, so it depends on the database definition being resolvable in
                // this scope.
                return (scope.get(TwDataBase::class, null, null) as TwDataBase).downloadDao()
            }

            14 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                val programDataSource = scope.get(ProgramRemoteSource::class, null, null) as ProgramRemoteSource
                // The subscription use case depends only on ProgramRemoteSource, resolved
                // unqualified.
                return GetProgramSubscriptionUseCaseImpl(programDataSource)
            }

            15 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                val sessionRepository = scope.get(SessionRepository::class, null, null) as SessionRepository
                return SessionsUseCaseImpl(sessionRepository)
            }

            16 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // This is the same bit test as id 3, but nothing is emitted when the call returns
                // true; composer.B() runs only when it returns false.
                if (!composer.o(changed and 1, (changed and 3) != 2)) {
                    composer.B()
                }
                return Unit
            }

            17 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                // ConfigStorage is resolved and wrapped in a new ConfigWrapper on each call.
                return ConfigWrapper(scope.get(ConfigStorage::class, null, null) as ConfigStorage)
            }

            18 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                // Needs nothing from the scope; id 23 and the else branch both resolve a
                // PersianDateFormatter from the scope.
                return PersianDateFormatter()
            }

            19 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                // Returns a fixed string literal; scope and parameters play no part, so every
                // resolution yields the same value.
                return "YOUR_APP_KEY"
            }

            20 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                val continueWatches = scope.get(
                    GetAllVodLocalContinueWatchesUseCase::class,
                    null,
                    null
                ) as GetAllVodLocalContinueWatchesUseCase
                // The watched-list use case is built from the local continue-watch use case alone,
                // and the else branch resolves GetVodWatchedListUseCase by type as one of its own
                // inputs.
                return GetVodWatchedListUseCaseImpl(continueWatches)
            }

            21 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                val qualifier = NamedQualifier("KMP_NETWORK_QUALIFIER")
                val client = scope.get(HttpClient::class, qualifier, null) as HttpClient
                return SignInRemoteSourceImpl(client)
            }

            22 -> {
                // Horizontal start offset, mirrored for right-to-left layouts
                val size = p1 as Int
                // -1.0f * -1 equals 1.0f, so bias is 1 for any direction other than Ltr and -1 for
                // Ltr.
                val bias = if (p2 as LayoutDirection != LayoutDirection.Ltr) -1.0f * -1 else -1.0f
                // With size 100, Ltr gives round(0 * 50) = 0 and Rtl gives round(2 * 50) = 100; an
                // odd size such as 7 gives 0 or round(2 * 3.5) = 7, so the result is always 0 or
                // the full size.
                return Math.round((1 + bias) * (size / 2.0f))
            }

            23 -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                val dateFormatter = scope.get(PersianDateFormatter::class, null, null) as PersianDateFormatter
                val pagingRepository = scope.get(EditorialPagingRepository::class, null, null) as EditorialPagingRepository
                // The formatter is resolved first but passed second, because the constructor takes
                // the repository first.
                return GetConductorByDateUseCaseImpl(pagingRepository, dateFormatter)
            }

            else -> {
                val scope = p1 as Scope
                val parameters = p2 as org.koin.core.parameter.ParametersHolder
                // Six collaborators are resolved in sequence, and the first one missing from the
                // scope stops the construction; the dispatcher uses the IO qualifier, as in id 0.
                val pagingRepository = scope.get(EditorialPagingRepository::class, null, null) as EditorialPagingRepository
                val vodWatchedList = scope.get(GetVodWatchedListUseCase::class, null, null) as GetVodWatchedListUseCase
                val kidsWatchedList = scope.get(GetKidsWatchedListUseCase::class, null, null) as GetKidsWatchedListUseCase
                val dateFormatter = scope.get(PersianDateFormatter::class, null, null) as PersianDateFormatter
                val qualifier = CoroutineDispatcherHelper.dispatcherQualifier(TWDispatchers.IO)
                val dispatcher = scope.get(CoroutineDispatcher::class, qualifier, null) as CoroutineDispatcher
                val pageDataProvider = scope.get(PageDataProvider::class, null, null) as PageDataProvider
                return GetPageUseCaseImpl(
                    pagingRepository,
                    vodWatchedList,
                    kidsWatchedList,
                    dateFormatter,
                    dispatcher,
                    pageDataProvider
                )
            }
        }
    }
}
