/*
 * Acts as one two-argument function whose behaviour is chosen by an integer kind, serving both
 * dependency-injection definitions and Compose or coroutine callbacks. Most kinds treat the first
 * argument as a Koin Scope, resolve each constructor dependency from it with scope.get and return
 * a new object. Other kinds compare two FloatPlayerState values, pick list keys, save state
 * through a saver scope, draw a preview, or merge coroutine context elements. The kind is fixed
 * when the instance is built, so one instance runs the same branch on every call.
 */
package app.di.definitions

import ads.AdsRepository
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.j1_2
import androidx.compose.ui.platform.u1_2
import androidx.datastore.core.DataStore
import androidx.media3.datasource.cache.SimpleCache
import auth.AuthSession
import app.broker.source.BrokerDataSource
import cachedb.CacheDatabaseProvider
import cacheevictor.DefaultCacheEvictor
import app.data2.ChannelDataSource
import co.cytadex.downloadmanager.service.DownloadManagerImpl
import co.cytadex.floatplayer.domain.MakeLiveMediaItem
import co.cytadex.floatplayer.ui.FloatPlayerState
import co.cytadex.player.controller.television.TelevisionPlayController
import co.cytadex.player.media.utils.DownloadType
import co.cytadex.shorts.presentation.component.LoadStateFooter
import com.google.android.gms.internal.pal.t4_2
import com.jalvatec.kmp.PageSizeConfig
import com.jalvatec.kmp.analytics.nsm.data.source.UserStatusLocalSourceImpl
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.authentication.password.data.source.PasswordRemoteSourceImpl
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelDetailsUseCase
import com.jalvatec.kmp.channel.tag.data.repository.TagRepositoryImpl
import com.jalvatec.kmp.channel.tag.data.resource.TagResource
import com.jalvatec.kmp.editorial.data.repository.EditorialRepositoryImpl
import com.jalvatec.kmp.editorial.data.source.EditorialDataSource
import com.jalvatec.kmp.editorial.domain.usecase.GetChannelPlaylistUseCaseImpl
import com.jalvatec.kmp.editorial.parentalcontrol.ParentalControlManager
import com.jalvatec.kmp.favorite.domain.useCase.GetFavoriteArchiveListUseCaseImpl
import com.jalvatec.kmp.myvideos.domain.useCase.ScansUseCaseImpl
import com.jalvatec.kmp.network.client.Client
import net.jalvatec.common.dispatchers.TWDispatchers
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.BuyEkranTicketUseCase
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.BuyEkranTicketUseCaseImpl
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.GetTicketUseCase
import com.jalvatec.kmp.product.domain.useCase.PlayButtonUseCase
import com.jalvatec.kmp.program.domain.usecase.GetProgramClipsUseCaseImpl
import com.jalvatec.kmp.search.filter.domain.usecase.FilterUseCaseImpl
import com.jalvatec.kmp.search.kids.domain.InsertRecentSearchUseCase
import com.jalvatec.kmp.search.kids.domain.KidsMostSearchedUseCase
import com.jalvatec.kmp.search.kids.domain.KidsSearchUseCase
import com.jalvatec.kmp.search.kids.presentation.KidsSearchViewModel
import com.jalvatec.payment.common.PaymentCommonManager
import config.ConfigSource
import melnenia.MelneNiaRepository
import melnenia.GetMelneNiaByContentIdUseCase
import melnenia.GetMelneNiaByMotherContentIdUseCase
import pribenix.domain.implementation.GetAllVodLocalContinueWatchesUseCaseImpl
import app.datetime.PersianDateFormatter
import download.DownloadFactory
import download.DownloadFlowProvider
import download.SuspendDownloadAction
import app.favorite.FavoriteRepository
import delta.MiscUtils
import filter.FilterRepository
import io.ktor.client.HttpClient
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import app.locale.LocaleItem
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsItemData
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import playlist.ChannelPlaylistRepository
import app.program.remote.ProgramRemoteSource
import saveable.ComposeScope
import saveable.LazyLayoutKeyProvider
import savers.ComposeDefaults
import scan.ScanRepository
import app.serializer.DataCodec
import storage.StorageRepository
import app.storage2.StorageStateHolder
import textstyle.UnitPair
import units.UnitType

/**
 * The kind value alone picks the branch in invoke; the marker parameter takes no part in it. An
 * instance can be passed anywhere a Function2<Any?, Any?, Any?> is expected, such as a definition
 * factory that receives a scope and parameters.
 */
class DefinitionDispatcher2(val kind: Int, marker: Byte) : Function2<Any?, Any?, Any?> {

    // The single-argument constructor always selects case 4, whatever is passed.
    constructor(kind: Int) : this(4, 0)

    /**
     * Each branch casts its arguments with as, so the wrong argument type throws
     * ClassCastException rather than yielding null. Every scope.get call follows Koin's rule of
     * throwing when no matching definition exists, so a missing binding only shows up when that
     * branch runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as Scope
                // The two dependencies are resolved without qualifiers, so each must have exactly
                // one unqualified definition reachable from this scope.
                MakeLiveMediaItem(
                    getChannelDetailsUseCase = scope.get(GetChannelDetailsUseCase::class, null, null),
                    tvPlayController = scope.get(TelevisionPlayController::class, null, null)
                )
            }
            1 -> {
                val scope = p1 as Scope
                KidsSearchViewModel(
                    kidsSearchUseCase = scope.get(KidsSearchUseCase::class, null, null),
                    kidsMostSearchedUseCase = scope.get(KidsMostSearchedUseCase::class, null, null),
                    parentalControlManager = scope.get(ParentalControlManager::class, null, null),
                    insertRecentSearchUseCase = scope.get(InsertRecentSearchUseCase::class, null, null),
                    analyticsTracker = scope.get(AnalyticsTracker::class, null, null),
                    pageSizeConfig = scope.get(PageSizeConfig::class, null, null),
                    jsonDeserializer = scope.get(DataCodec::class, null, null)
                )
            }
            2 -> {
                val scope = p1 as Scope
                FilterUseCaseImpl(
                    filterRepository = scope.get(FilterRepository::class, null, null)
                )
            }
            // Returns the first argument unchanged as an Int and ignores the second; a null or
            // non-Int first argument throws.
            3 -> {
                p1 as Int
            }
            // Draws the shorts preview with updateChangedFlags(1) as its changed flags instead of
            // any value from the second argument, then returns Unit as the callback result.
            4 -> {
                val composer = p1 as Composer
                LoadStateFooter.shortsPreview(updateChangedFlags(1), composer)
                Unit
            }
            // Returns true only when both uiState values are equal, so a caller using this as an
            // equivalence treats states that differ only in other fields, such as adsShowing, as
            // unchanged.
            5 -> {
                val first = p1 as FloatPlayerState
                val second = p2 as FloatPlayerState
                first.uiState == second.uiState
            }
            6 -> {
                val scope = p1 as Scope
                BuyEkranTicketUseCaseImpl(
                    configSource = scope.get(ConfigSource::class, null, null)
                )
            }
            // Each half of the pair is wrapped as a UnitType and saved with the same unitSaver and
            // saver scope, first before second, and the two saved values are then passed together
            // to u1_2.b.
            7 -> {
                val saverScope = p1 as ComposeScope
                val values = p2 as UnitPair
                val saver = ComposeDefaults.unitSaver
                val first = ComposeDefaults.save(UnitType(values.first), saver, saverScope)
                u1_2.b(
                    first,
                    ComposeDefaults.save(UnitType(values.second), saver, saverScope)
                )
            }
            // Only the second argument is read; a locale with language fa and country IR gives the
            // BCP 47 tag fa-IR.
            8 -> {
                (p2 as LocaleItem).locale.toLanguageTag()
            }
            9 -> {
                val scope = p1 as Scope
                ChannelDataSource(
                    brokerDataSource = scope.get(BrokerDataSource::class, null, null)
                )
            }
            10 -> {
                val scope = p1 as Scope
                TagRepositoryImpl(
                    tagResource = scope.get(TagResource::class, null, null)
                )
            }
            11 -> {
                val scope = p1 as Scope
                GetFavoriteArchiveListUseCaseImpl(
                    favoriteRepository = scope.get(FavoriteRepository::class, null, null)
                )
            }
            12 -> {
                val scope = p1 as Scope
                // The dispatcher is looked up under the TWDispatchers.Default qualifier; without
                // that qualifier the lookup would target an unqualified CoroutineDispatcher
                // definition instead.
                GetAllVodLocalContinueWatchesUseCaseImpl(
                    melneNiaRepository = scope.get(MelneNiaRepository::class, null, null),
                    dispatcher = scope.get(
                        CoroutineDispatcher::class,
                        named(TWDispatchers.Default),
                        null
                    )
                )
            }
            13 -> {
                val scope = p1 as Scope
                // The ads repository is the single dependency handed to t4_2.
                t4_2(
                    scope.get<AdsRepository>(AdsRepository::class, null, null)
                )
            }
            14 -> {
                val scope = p1 as Scope
                // All four dependencies come from the same scope; the two MelneNia lookups are
                // separate use cases, one keyed by content id and one by mother content id.
                PlayButtonUseCase(
                    getTicketUseCase = scope.get(GetTicketUseCase::class, null, null),
                    authSession = scope.get(AuthSession::class, null, null),
                    getMelneNiaByContentIdUseCase = scope.get(GetMelneNiaByContentIdUseCase::class, null, null),
                    melneNiaByMotherContentIdUseCase = scope.get(GetMelneNiaByMotherContentIdUseCase::class, null, null)
                )
            }
            15 -> {
                val scope = p1 as Scope
                GetProgramClipsUseCaseImpl(
                    remoteSource = scope.get(ProgramRemoteSource::class, null, null),
                    persianDateConverter = scope.get(PersianDateFormatter::class, null, null)
                )
            }
            16 -> {
                val first = p1 as FloatPlayerState
                val second = p2 as FloatPlayerState
                // Works like kind 5 but compares only adsShowing, so a change in uiState alone
                // counts as equal here.
                first.adsShowing == second.adsShowing
            }
            // Only the item's id from the second argument becomes the key, so two items sharing an
            // id give the same key.
            17 -> {
                (p2 as ChannelKidsItemData).id
            }
            // Builds a media3 SimpleCache over the shorts download directory. A directory can back
            // only one SimpleCache at a time and a second live instance on the same folder fails,
            // so this definition must not create two caches at once.
            18 -> {
                val scope = p1 as Scope
                val context: Context = j1_2.h(scope)
                val file = MiscUtils.downloadDirectory(context, DownloadType.SHORTS)
                val evictor = DefaultCacheEvictor()
                // The database provider gets the application context, which lives as long as the
                // process, so the cache index does not hold on to a shorter-lived context.
                val applicationContext = context.applicationContext
                val databaseProvider = CacheDatabaseProvider(
                    applicationContext,
                    "exoplayer_internal.db",
                    null,
                    1
                )
                SimpleCache(file, evictor, databaseProvider)
            }
            19 -> {
                // Only the second argument is used; the first is ignored.
                val holder = p2 as LazyLayoutKeyProvider
                val savedStates = holder.savedStates
                // Each registry's current state replaces the stored entry for its key, and an
                // empty result deletes the key so restored items do not get stale state. Example:
                // registries a and b save {x=1} and {}; savedStates then holds a plus any keys
                // with no registry, and b is gone.
                holder.registries.forEach { key, registry ->
                    val updatedMap = registry.saveState()
                    if (updatedMap.isEmpty()) {
                        savedStates.remove(key)
                    } else {
                        savedStates[key] = updatedMap
                    }
                }
                // An entirely empty map yields null, so nothing is saved at all.
                if (savedStates.isEmpty()) null else savedStates
            }
            20 -> {
                val scope = p1 as Scope
                val context: Context = j1_2.h(scope)
                // The lookup result is cast to CoroutineDispatcher, so anything else bound there
                // throws before the download manager is built.
                val dispatcher = androidx.compose.foundation.gestures.snapping.d_2.u(
                    CoroutineDispatcher::class.java,
                    named(net.jalvatec.common.dispatchers.TWDispatchers.Default),
                    4
                ) as CoroutineDispatcher
                // The remaining five dependencies are resolved from the scope in argument order,
                // each without a qualifier.
                DownloadManagerImpl(
                    context = context,
                    dispatcher = dispatcher,
                    storageRepository = scope.get(StorageRepository::class, null, null),
                    storageManager = scope.get(StorageStateHolder::class, null, null),
                    suspendDownloadAction = scope.get(SuspendDownloadAction::class, null, null),
                    downloadFactory = scope.get(DownloadFactory::class, null, null),
                    downloadFlowProvider = scope.get(DownloadFlowProvider::class, null, null)
                )
            }
            21 -> {
                val scope = p1 as Scope
                ScansUseCaseImpl(
                    scanRepository = scope.get(ScanRepository::class, null, null)
                )
            }
            // Koin resolves by class, and generic type arguments are erased, so this lookup
            // matches whichever unqualified DataStore is bound, whatever its value type.
            22 -> {
                val scope = p1 as Scope
                UserStatusLocalSourceImpl(
                    localStorage = scope.get(DataStore::class, null, null)
                )
            }
            23 -> {
                val scope = p1 as Scope
                // The HttpClient is resolved under the KMP_NETWORK_QUALIFIER string qualifier
                // while Client uses none, so changing the qualifier text would point this source
                // at a different or missing client.
                val qualifier = StringQualifier("KMP_NETWORK_QUALIFIER")
                PasswordRemoteSourceImpl(
                    networkClient = scope.get(HttpClient::class, qualifier, null),
                    client = scope.get(Client::class, null, null)
                )
            }
            24 -> {
                val scope = p1 as Scope
                // Resolves the ticket-buying use case by its interface type; kind 6 builds a
                // BuyEkranTicketUseCaseImpl, which fills it only if registered under that
                // interface.
                PaymentCommonManager(
                    buyEkranTicketUseCase = scope.get(BuyEkranTicketUseCase::class, null, null)
                )
            }
            25 -> {
                // Adds one element to an accumulated context the way CoroutineContext.plus folds:
                // any element with the same key is removed first, so the new one replaces it.
                // Example: acc holds a Job and a dispatcher, element is a CoroutineName; removed
                // keeps both, left is the Job, and the result is ((Job, CoroutineName),
                // dispatcher).
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                val removed = acc.minusKey(element.key)
                if (removed !== EmptyCoroutineContext) {
                    // Keep the continuation interceptor last so it is found quickly.
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        // When only the interceptor remained after removal, the new element is
                        // placed before it.
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                } else {
                    // Removing the key emptied the context, so the element alone is the result, as
                    // when a new Job is added to a context holding only an old Job.
                    element
                }
            }
            26 -> {
                val scope = p1 as Scope
                EditorialRepositoryImpl(
                    dataSource = scope.get(EditorialDataSource::class, null, null)
                )
            }
            else -> {
                // Any kind not matched above, including negatives and values over 26, falls
                // through here and builds the channel playlist use case.
                val scope = p1 as Scope
                GetChannelPlaylistUseCaseImpl(
                    repository = scope.get(ChannelPlaylistRepository::class, null, null)
                )
            }
        }
    }
}
