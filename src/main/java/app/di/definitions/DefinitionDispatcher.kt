/*
 * Builds dependency-injection objects and runs small Compose and coroutine helpers from one class,
 * choosing the job by the integer fixed at construction. Koin factory cases read the Scope from
 * the first argument and resolve their dependencies with Scope.get, with no qualifier or
 * parameters unless one is named, then return a new instance. Other cases treat the two arguments
 * as a saver scope and state, an index and list item, a composer and int, or a fold accumulator
 * and coroutine context element. Only the case number is kept between calls, so one instance can
 * be invoked any number of times.
 */
package app.di.definitions

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.platform.SaveableValues
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.media3.datasource.cache.SimpleCache
import ads.AdsRepository
import app.broker.source.BrokerDataSource
import cache.DownloadCacheEvictor
import app.movie.model.Cast
import co.cytadex.database.TwDataBase
import co.cytadex.downloadmanager.service.Media3DefaultService
import co.cytadex.floatplayer.domain.ArchiveFloatMediaFactory
import co.cytadex.player.controller.television.TelevisionPlayController
import co.cytadex.player.media.utils.DownloadType
import com.google.android.gms.internal.pal.BrokerLoaderImpl
import com.jalvatec.kmp.ads.domain.usecase.GetHomeBannerUseCaseImp
import com.jalvatec.kmp.authentication.otp.data.source.OtpRemoteSourceImpl
import com.jalvatec.kmp.channel.channel.data.repository.ChannelRepositoryImpl
import com.jalvatec.kmp.channel.channel.data.source.ChannelDataSource
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetClipsUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.VodContentPagingUseCaseImpl
import com.jalvatec.kmp.favorite.data.repository.PusheRepositoryImpl
import com.jalvatec.kmp.favorite.data.source.FavoriteRemoteDataSource
import com.jalvatec.kmp.myvideos.domain.useCase.GetKidsWatchedListUseCaseImpl
import com.jalvatec.kmp.network.client.Client
import net.jalvatec.common.dispatchers.TWDispatchers
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.GetTicketUseCaseImpl
import com.jalvatec.kmp.product.domain.useCase.GetContentUseCaseImpl
import com.jalvatec.kmp.program.domain.usecase.ClipsFlowUseCaseImpl
import com.jalvatec.kmp.search.filter.domain.usecase.ActiveItemsUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.ClearFiltersUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.ClearFiltersUseCaseImpl
import com.jalvatec.kmp.search.filter.domain.usecase.FiltersUseCase
import com.jalvatec.kmp.search.filter.domain.usecase.ToggleItemUseCase
import com.jalvatec.kmp.search.filter.presentation.FilterViewModel
import config.ConfigSource
import pribenix.domain.implementation.RemoveExpiredContinueWatchesUseCaseImpl
import database.DatabaseHelper
import editorial.EditorialPagingRepository
import app.datetime.PersianDateFormatter
import indexedstate.IndexedState
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import net.jalvatec.R
import net.jalvatec.features.home.liveevent.FloatLiveEventFragment
import org.koin.android.ext.koin.androidContext
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import app.parental.ParentalItem
import product.ProductRepository
import app.program.remote.ProgramRemoteSource
import statesavers.StateSavers
import theme.TypographyDefaults
import delta.MiscUtils
import videos.ContinueWatchRepository
import videos.MyVideosRepository
import kotlin.coroutines.CoroutineContext

// Label of the floating action button; run by case 17 with the caller's composer.
private val fabButtonText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.fab_btn_text), style = TypographyDefaults.buttonTextStyle)
}

/**
 * Koin definitions, saver and item key lambdas, selected by [caseIndex].
 */
class DefinitionDispatcher(@JvmField val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    /**
     * A branch that reads an argument casts it to the type it expects, so an argument of the wrong
     * kind fails with ClassCastException; cases 4 and 20 ignore both arguments.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        // Any value outside 0 to 24, negative ones included, falls through to the else branch.
        return when (caseIndex) {
            // Uses the Android context Koin was started with; androidContext() throws if none was
            // registered.
            0 -> {
                val scope = a as Scope
                ArchiveFloatMediaFactory(
                    scope.get(GetEpisodeDetailUseCase::class, null, null),
                    scope.get(TelevisionPlayController::class, null, null),
                    scope.androidContext()
                )
            }

            // Saver save step for a ScrollState: only the scroll position in pixels is stored, and
            // the saver scope in a is not used.
            1 -> (b as ScrollState).value

            // Returns null instead of an empty map, so a holder with nothing to save stores no
            // entry at all.
            2 -> (b as LazySaveableStateHolder).performSave().takeIf { it.isNotEmpty() }

            3 -> {
                val scope = a as Scope
                FilterViewModel(
                    scope.get(FiltersUseCase::class, null, null),
                    scope.get(ClearFiltersUseCase::class, null, null),
                    scope.get(ToggleItemUseCase::class, null, null),
                    scope.get(ActiveItemsUseCase::class, null, null),
                )
            }

            4 -> ClearFiltersUseCaseImpl()

            // Item key for a cast list, for example id 7, name "Lead" and index 2 give "7_Lead_2".
            // The index suffix keeps keys distinct when the same cast entry appears twice.
            5 -> {
                val index = a as Int
                val cast = b as Cast
                "${cast.id}_${cast.name}_$index"
            }

            6 -> {
                // The page name is a required definition parameter; if no String was passed,
                // DefinitionParameterException is thrown with the type's full name, and no
                // fragment is built.
                val parametersHolder = b as ParametersHolder
                val pageName = parametersHolder.getOrNull<String>(String::class)
                    ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
                // The page name travels in the fragment's arguments Bundle under
                // INTENT_KEY_PAGE_NAME, so it survives fragment re-creation.
                val fragment: Fragment = FloatLiveEventFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            "INTENT_KEY_PAGE_NAME",
                            pageName
                        )
                    }
                }
                fragment
            }

            7 -> {
                val scope = a as Scope
                GetTicketUseCaseImpl(scope.get(ConfigSource::class, null, null))
            }

            8 -> {
                // Save step of a saver: a is the SaverScope and b is the IndexedState being saved.
                val state = b as IndexedState
                val index = state.index
                val boxedIndex = IndexedState.Index(index)
                val indexSaver = StateSavers.INDEX_SAVER
                val savedIndex = with(indexSaver) { (a as SaverScope).save(boxedIndex) }
                // The index is boxed as IndexedState.Index, saved through the index saver and kept
                // next to the value, so the pair is restored together.
                SaveableValues.of(savedIndex, state.value)
            }

            9 -> {
                val scope = a as Scope
                BrokerLoaderImpl(
                    scope.get(BrokerDataSource::class, null, null)
                )
            }

            10 -> {
                val scope = a as Scope
                ChannelRepositoryImpl(scope.get(ChannelDataSource::class, null, null))
            }

            11 -> {
                val scope = a as Scope
                PusheRepositoryImpl(scope.get(FavoriteRemoteDataSource::class, null, null))
            }

            // Two lookups: the repository is unqualified, while the dispatcher is fetched by name.
            12 -> {
                val scope = a as Scope
                val repository: ContinueWatchRepository = scope.get(ContinueWatchRepository::class, null, null)
                // Only a CoroutineDispatcher registered under the TWDispatchers.Default name
                // matches; an unqualified dispatcher binding is not used here.
                val qualifier = named(TWDispatchers.Default)
                val dispatcher: CoroutineDispatcher = scope.get(CoroutineDispatcher::class, qualifier, null)
                RemoveExpiredContinueWatchesUseCaseImpl(
                    repository,
                    dispatcher
                )
            }

            13 -> {
                val scope = a as Scope
                GetHomeBannerUseCaseImp(
                    scope.get(AdsRepository::class, null, null)
                )
            }

            14 -> {
                val scope = a as Scope
                GetContentUseCaseImpl(
                    scope.get(ProductRepository::class, null, null)
                )
            }

            // Yields the product DAO from the resolved database, not the database itself.
            15 -> {
                val scope = a as Scope
                scope.get<TwDataBase>(
                    TwDataBase::class,
                    null,
                    null
                ).productDao()
            }

            16 -> {
                val scope = a as Scope
                ClipsFlowUseCaseImpl(
                    scope.get(ProgramRemoteSource::class, null, null)
                )
            }

            17 -> {
                // The composable label is called through its plain function shape, handing over
                // the caller's Composer from a and the int from b, so the Text is emitted into the
                // caller's composition.
                @Suppress("UNCHECKED_CAST")
                (fabButtonText as (Composer, Int) -> Unit).invoke(a as Composer, b as Int)
                // The Unit is returned explicitly because invoke must return a value.
                Unit
            }

            // Item key for a parental list, for example id 4 at index 0 gives "4_0".
            18 -> {
                val index = a as Int
                val item = b as ParentalItem
                "${item.id}_$index"
            }

            19 -> {
                val scope = a as Scope
                val context: Context = scope.androidContext()
                // Cache files live in the download directory chosen for DownloadType.ARCHIVE.
                val directory = MiscUtils.getDownloadDirectory(context, DownloadType.ARCHIVE)
                val evictor = DownloadCacheEvictor()
                val applicationContext = context.applicationContext
                // The cache index is kept in a database file named exoplayer_internal.db at
                // version 1, built on the application context.
                val databaseHelper = DatabaseHelper(applicationContext, "exoplayer_internal.db", null, 1)
                // Each call creates a new SimpleCache over the same directory. Media3 lets only
                // one SimpleCache use a directory at a time, so a second instance made while the
                // first is still live fails.
                SimpleCache(directory, evictor, databaseHelper)
            }

            // Built with no arguments and no lookups.
            20 -> Media3DefaultService()

            21 -> {
                val scope = a as Scope
                GetKidsWatchedListUseCaseImpl(
                    scope.get(MyVideosRepository::class, null, null)
                )
            }

            22 -> {
                val scope = a as Scope
                // This qualifier selects a specific HttpClient binding, while Client is resolved
                // without a qualifier.
                val qualifier = StringQualifier("KMP_NETWORK_QUALIFIER")
                OtpRemoteSourceImpl(
                    scope.get(HttpClient::class, qualifier, null),
                    scope.get(Client::class, null, null)
                )
            }

            // Fold step that joins coroutine context elements into one string. The first element
            // is taken as it stands and later ones follow a comma and space: "" with A gives "A",
            // then "A" with B gives "A, B".
            23 -> {
                val acc = a as String
                val element = b as CoroutineContext.Element
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }

            // Needs both the editorial paging repository and the date formatter; if either is
            // missing, resolution fails before the use case is built.
            24 -> {
                val scope = a as Scope
                GetClipsUseCaseImpl(
                    scope.get(EditorialPagingRepository::class, null, null),
                    scope.get(PersianDateFormatter::class, null, null)
                )
            }

            else -> {
                // Reached for every case number not listed above, so any unexpected index still
                // builds this use case instead of failing.
                val scope = a as Scope
                VodContentPagingUseCaseImpl(
                    scope.get(EditorialPagingRepository::class, null, null)
                )
            }
        }
    }
}
