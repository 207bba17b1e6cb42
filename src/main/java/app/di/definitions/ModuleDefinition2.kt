/*
 * Builds objects for a dependency setup and supplies a few small helper functions, with caseIndex
 * choosing which one an instance performs. Most branches treat p1 as an a80.a_2, call its a method
 * once per constructor parameter with a class and two nulls, cast each result to that class, and
 * return a new object built from those values. Cases 1, 11 and 12 instead compute a result
 * straight from their two arguments. Cases 1, 11 and 12 and the else branch are the only ones that
 * leave the caseIndex 0–17 branch shape described above. Because every branch starts with
 * unchecked casts, calling an instance with arguments of the wrong types throws ClassCastException
 * before any object is built.
 */
package app.di.definitions

import ads.AdsRepository
import analytics.nsm.NsmStatusRepository
import android.content.Context
import androidx.compose.ui.platform.u1_2
import app.datetime.PersianDateFormatter
import app.favorite.FavoriteRepository
import app.serializer.DataCodec
import auth.AuthSession
import channelplaylist.ChannelPlaylistRepository
import co.cytadex.floatplayer.ui.FloatPlayerAnalytics
import com.jalvatec.kmp.PageSizeConfig
import com.jalvatec.kmp.ads.AdIdentifier
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCaseImp
import com.jalvatec.kmp.ads.domain.usecase.GetHomeBannerUseCase
import com.jalvatec.kmp.analytics.nsm.data.source.UserStatusDataSource
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.auth.data.cache.TokenCacheServiceImpl
import com.jalvatec.kmp.auth.data.source.local.RefreshTokenLocalDataSource
import com.jalvatec.kmp.channel.program.data.repository.ProgramRepositoryImpl
import com.jalvatec.kmp.channel.program.data.source.ChannelProgramSource
import com.jalvatec.kmp.editorial.domain.usecase.EditorialRowTransformer
import com.jalvatec.kmp.editorial.domain.usecase.GetChannelPlaylistsUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.GetConductorByDateUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetLogicListFlowUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetLogicListUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetFavoriteVodListUseCaseImpl
import com.jalvatec.kmp.myvideos.domain.useCase.GetScansPagingUseCaseImpl
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.player_business.gisheh.domain.usecase.GetTicketDetailUseCaseImpl
import com.jalvatec.kmp.search.kids.domain.InsertRecentSearchUseCase
import com.jalvatec.kmp.search.main.domain.usecase.ClearRecentSearchUseCase
import com.jalvatec.kmp.search.main.domain.usecase.GetSearchSectionsUseCase
import com.jalvatec.kmp.search.main.domain.usecase.GetTrendSearchUseCase
import com.jalvatec.kmp.search.main.presentation.MainSearchViewModel
import com.jalvatec.payment.common.PaymentCommonHelper
import melnenia.MelneNiaRepository
import pribenix.domain.implementation.GetAllKidsLocalContinueWatchesUseCaseImpl
import kotlin.jvm.functions.Function2
import gisheh.ConfigSource
import kotlinx.coroutines.CoroutineDispatcher
import myvideos.ScansRepository
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsItemData
import viewstate.PlayingViewState
import product.ProductRepository
import search.filter.AgeSerializer
import search.filter.CountryExtractor
import search.filter.ExcludeItemFilter
import search.filter.GenreExtractor
import search.filter.YearExtractor

/**
 * caseIndex is fixed when the instance is built, so one instance always takes the same branch. For
 * example, ModuleDefinition2(11) always compares two PlayingViewState values. Values 0 to 17
 * select their own branch, and any other value, negative ones included, reaches else.
 */
class ModuleDefinition2(val caseIndex: Int) : Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> { val receiver = p1 as a80.a_2
val it = p2 as w70.a_2
// The AnalyticsTracker is fetched by class alone. The same lookup also appears in case 2, where
// its value is passed as twAnalytics.
val analyticsTracker = receiver.a(AnalyticsTracker::class, null, null) as AnalyticsTracker
FloatPlayerAnalytics(analyticsTracker)
 }
            1 -> { val receiver = p1 as p0.n_2
// This branch casts p1 to p0.n_2 rather than a80.a_2, and p2 to a LazyListState. It must therefore
// be invoked with different arguments from the factory branches.
val it = p2 as androidx.compose.foundation.lazy.LazyListState
// The result is whatever u1_2.w returns for a two-element array holding it.h() first and it.i()
// second.
u1_2.w(arrayOf(it.h(), it.i()))
 }
            2 -> { val receiver = p1 as a80.a_2
val it = p2 as w70.a_2
// Twelve values are fetched here, one per MainSearchViewModel constructor parameter. A failing
// lookup or cast stops the branch before the view model exists.
val getSearchSectionsUseCase = receiver.a(GetSearchSectionsUseCase::class, null, null) as GetSearchSectionsUseCase
val getTrendSearchUseCase = receiver.a(GetTrendSearchUseCase::class, null, null) as GetTrendSearchUseCase
val genreExtractor = receiver.a(GenreExtractor::class, null, null) as GenreExtractor
val countryExtractor = receiver.a(CountryExtractor::class, null, null) as CountryExtractor
val yearExtractor = receiver.a(YearExtractor::class, null, null) as YearExtractor
val ageSerializer = receiver.a(AgeSerializer::class, null, null) as AgeSerializer
val excludeItemFilter = receiver.a(ExcludeItemFilter::class, null, null) as ExcludeItemFilter
val insertRecentSearchUseCase = receiver.a(InsertRecentSearchUseCase::class, null, null) as InsertRecentSearchUseCase
val twAnalytics = receiver.a(AnalyticsTracker::class, null, null) as AnalyticsTracker
val pageSizeConfig = receiver.a(PageSizeConfig::class, null, null) as PageSizeConfig
val dataCodec = receiver.a(DataCodec::class, null, null) as DataCodec
val clearRecentSearchUseCase = receiver.a(ClearRecentSearchUseCase::class, null, null) as ClearRecentSearchUseCase
// Arguments are positional, so they must stay in this order. Adding, removing or reordering a
// constructor parameter needs a matching lookup here in the same position.
MainSearchViewModel(getSearchSectionsUseCase, getTrendSearchUseCase, genreExtractor, countryExtractor, yearExtractor, ageSerializer, excludeItemFilter, insertRecentSearchUseCase, twAnalytics, pageSizeConfig, dataCodec, clearRecentSearchUseCase)
 }
            3 -> { val receiver = p1 as a80.a_2
val it = p2 as w70.a_2
val source = receiver.a(ConfigSource::class, null, null) as ConfigSource
GetTicketDetailUseCaseImpl(source)
 }
            4 -> { val receiver = p1 as a80.a_2
val it = p2 as w70.a_2
val localDataSource = receiver.a(RefreshTokenLocalDataSource::class, null, null) as RefreshTokenLocalDataSource
TokenCacheServiceImpl(localDataSource)
 }
            5 -> { val receiver = p1 as a80.a_2
val it = p2 as w70.a_2
val programRemoteSource = receiver.a(ChannelProgramSource::class, null, null) as ChannelProgramSource
ProgramRepositoryImpl(programRemoteSource)
 }
            6 -> { val receiver = p1 as a80.a_2
val it = p2 as w70.a_2
val repository = receiver.a(FavoriteRepository::class, null, null) as FavoriteRepository
GetFavoriteVodListUseCaseImpl(repository)
 }
            7 -> { val receiver = p1 as a80.a_2
val it = p2 as w70.a_2
// The repository is fetched by class alone. Only the dispatcher needs the qualified lookup shown
// below, and both values are passed positionally to the use case.
val repository = receiver.a(MelneNiaRepository::class, null, null) as MelneNiaRepository
// The scope is looked up under a qualifier built from TWDispatchers.Default, so it gets that
// specific binding rather than an unqualified CoroutineDispatcher.
val dispatchers = r1.g_2.i(net.jalvatec.common.dispatchers.TWDispatchers.Default)
val coroutineScope = receiver.a(CoroutineDispatcher::class, dispatchers, null) as CoroutineDispatcher
GetAllKidsLocalContinueWatchesUseCaseImpl(repository, coroutineScope)
 }
            8 -> { val receiver = p1 as a80.a_2
val it = p2 as w70.a_2
val adsRepository = receiver.a(AdsRepository::class, null, null) as AdsRepository
AdEventUseCaseImp(adsRepository)
 }
            9 -> { val receiver = p1 as a80.a_2
val it = p2 as w70.a_2
val productRepository = receiver.a(ProductRepository::class, null, null) as ProductRepository
com.jalvatec.kmp.product.domain.useCase.SerialUseCase(productRepository)
 }
            10 -> { val receiver = p1 as a80.a_2
val it = p2 as w70.a_2
val api = receiver.a(app.program.remote.ProgramRemoteSource::class, null, null) as app.program.remote.ProgramRemoteSource
val clipMapper = receiver.a(PersianDateFormatter::class, null, null) as PersianDateFormatter
// The PersianDateFormatter instance held in clipMapper is passed as the second constructor
// argument, after the ProgramRemoteSource.
com.jalvatec.kmp.program.domain.usecase.GetEpisodeClipsUseCaseImpl(api, clipMapper)
 }
            11 -> { val it0 = p1 as PlayingViewState
val it1 = p2 as PlayingViewState
// Returns true whenever the two states share playerContentId, even if every other field differs.
// Used as an equality test, it treats such states as the same.
it0.playerContentId == it1.playerContentId
 }
            12 -> { val id = p1 as Int
val items = p2 as List<ChannelKidsItemData>
// Returns the first item's id, or a generated key when the list is empty. For example, id 3 with
// an empty list gives "channel_row_3". The id parameter only matters in that empty case.
items.firstOrNull()?.id ?: "channel_row_$id"
 }
            13 -> { val receiver = p1 as a80.a_2
val it = p2 as w70.a_2
// Neither argument is read. The returned value depends only on the constant 3 passed here.
r3.d_2(3)
 }
            14 -> { val receiver = p1 as a80.a_2
val it = p2 as w70.a_2
val repository = receiver.a(ScansRepository::class, null, null) as ScansRepository
GetScansPagingUseCaseImpl(repository)
 }
            15 -> { val receiver = p1 as a80.a_2
val it = p2 as w70.a_2
val dataSource = receiver.a(UserStatusDataSource::class, null, null) as UserStatusDataSource
NsmStatusRepository(dataSource)
 }
            16 -> { val receiver = p1 as a80.a_2
val it = p2 as w70.a_2
val context = receiver.a(Context::class, null, null) as Context
val client = receiver.a(Client::class, null, null) as Client
// The Context and the Client are both fetched by class only and passed in that order.
PaymentCommonHelper(context, client)
 }
            17 -> { val receiver = p1 as a80.a_2
val it = p2 as w70.a_2
// Eight values are fetched for HomeViewModel, in the same order as its constructor parameters.
// That order must be kept when the constructor changes.
val getLogicListUseCase = receiver.a(GetLogicListUseCase::class, null, null) as GetLogicListUseCase
val editorialRowTransformer = receiver.a(EditorialRowTransformer::class, null, null) as EditorialRowTransformer
val authSession = receiver.a(AuthSession::class, null, null) as AuthSession
val getHomeBannerUseCase = receiver.a(GetHomeBannerUseCase::class, null, null) as GetHomeBannerUseCase
val adEventUseCase = receiver.a(AdEventUseCase::class, null, null) as AdEventUseCase
val adIdentifier = receiver.a(AdIdentifier::class, null, null) as AdIdentifier
val getLogicListFlowUseCase = receiver.a(GetLogicListFlowUseCase::class, null, null) as GetLogicListFlowUseCase
val getConductorByDateUseCase = receiver.a(GetConductorByDateUseCase::class, null, null) as GetConductorByDateUseCase
com.jalvatec.kmp.editorial.presentation.homemain.HomeViewModel(getLogicListUseCase, editorialRowTransformer, authSession, getHomeBannerUseCase, adEventUseCase, adIdentifier, getLogicListFlowUseCase, getConductorByDateUseCase)
 }
            else -> { val receiver = p1 as a80.a_2
val it = p2 as w70.a_2
// Handles caseIndex 18 and every value outside 0 to 17. An unexpected index therefore still
// returns a GetChannelPlaylistsUseCaseImpl instead of failing.
val repository = receiver.a(ChannelPlaylistRepository::class, null, null) as ChannelPlaylistRepository
GetChannelPlaylistsUseCaseImpl(repository)
 }
        }
    }
}
