/*
 * Packs twenty-two numbered bodies plus a fallback into one two-argument function object, and `a`
 * picks the body on every call. Most bodies treat the first argument as an a80.a_2 scope. They
 * fetch constructor arguments from it through scope.a and return a newly built source, use case,
 * controller or store. Other bodies run a composable with a composer argument, compare two
 * FloatPlayerState values, build a list key, or return a fixed value. The second argument is read
 * only by the comparison, text measurement and key bodies.
 */
package androidx.compose.foundation.lazy.grid

import android.app.Application
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.j1_2
import androidx.compose.ui.platform.u1_2
import auth.ProfileUpdater
import auth.TokenRefresher
import app.broker.source.BrokerDataSource
import co.cytadex.floatplayer.ui.FloatPlayerState
import co.cytadex.player.ads.AdsProvider
import co.cytadex.player.controller.download.DownloadPlayController
import co.cytadex.player.controller.television.TelevisionPlayController
import com.google.android.gms.internal.measurement.p4_2
import com.jalvatec.kmp.analytics.broker.domain.BrokerAnalyticsImpl
import com.jalvatec.kmp.analytics.broker.domain.BrokerUseCase
import com.jalvatec.kmp.analytics.config.AnalyticsConfigProvider
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.auth.data.source.remote.LogoutRemoteDataSourceImpl
import com.jalvatec.kmp.channel.episode.domian.usecase.GetChannelEpisodesByDateUseCaseImpl
import com.jalvatec.kmp.editorial.domain.usecase.ViewComponentFilter
import com.jalvatec.kmp.network.client.Client
import com.jalvatec.kmp.player_business.dana.data.remote.DanaRemoteSourceImp
import com.jalvatec.kmp.product.data.source.TiyamRemoteDataSourceImpl
import com.jalvatec.kmp.profile.domain.useCase.LogOutUseCaseImpl
import com.jalvatec.kmp.search.common.data.source.SearchRemoteSourceImpl
import com.jalvatec.kmp.session.data.source.SessionRemoteSourceImpl
import composescope.ComposeScope
import app.datetime.PersianDateFormatter
import download3.DownloadVodSource
import icons.BackIcon
import app.myvideos.model.UserUgc
import net.jalvatec.features.favoritevideos.FavoriteVideosScreen
import net.jalvatec.features.kid.home.newds.showSkeleton
import app.parental.ParentalItem
import profile.ProfileRepository
import app.program.domain.ProgramDispatcher
import textmeasure.ComposeDefaults
import textmeasure.TextMeasureInput
import app.token.TokenStoreImpl
import app.upload.UploadSource
import userstate.UserStateDefaults

// Shared two-argument lambda; `a` selects which body runs.
class k_2(@JvmField val a: Int) : (Any?, Any?) -> Any? {

    /**
     * The first parameter is dropped and only id is stored, so k_2(x, 3) behaves the same as
     * k_2(3).
     */
    constructor(tag: Int, id: Int) : this(id)

    /**
     * Each branch casts its arguments to the types it needs, so a caller that passes another type
     * gets a ClassCastException, not a null result.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Values 0 through 21 have their own branch, and any other value, including a negative
        // one, falls to else.
        when (a) {
            0 -> {
                // The m_2 companion stores k_2(0) as the span for every interval added through its
                // method e, so this body supplies the span for those items.
                val span = p4_2.g(1)
                return c_2(span)
            }
            1 -> {
                val scope = first as a80.a_2
                // Branches 1, 5, 7, 10 and 12 all pass this same qualifier with the HttpClient
                // class to scope.a, so all five remote sources get their client from the same
                // qualified lookup.
                val qualifier = x70.b_2("KMP_NETWORK_QUALIFIER")
                val httpClient: io.ktor.client.HttpClient = scope.a(io.ktor.client.HttpClient::class, qualifier, null)
                return SearchRemoteSourceImpl(httpClient)
            }
            2 -> {
                val state = first as FloatPlayerState
                val other = second as FloatPlayerState
                // Two states match when their modes are of the same class, whatever data the modes
                // hold, so two modes of one class with different values still give true. A mode of
                // an anonymous class has a null simpleName, so two such modes of different
                // anonymous classes also compare equal.
                return state.mode::class.simpleName == other.mode::class.simpleName
            }
            3 -> {
                return UserStateDefaults()
            }
            4 -> {
                val composer = first as Composer
                // The composer comes in as the first argument and the second is ignored.
                // updateChangedFlags(1) is always passed as the changed mask, and branches 14 and
                // 15 follow the same shape.
                BackIcon(updateChangedFlags(1), composer)
                return Unit
            }
            5 -> {
                val scope = first as a80.a_2
                val qualifier = x70.b_2("KMP_NETWORK_QUALIFIER")
                val httpClient: io.ktor.client.HttpClient = scope.a(io.ktor.client.HttpClient::class, qualifier, null)
                return DanaRemoteSourceImp(httpClient)
            }
            6 -> {
                val composeScope = first as ComposeScope
                val input = second as TextMeasureInput
                // The source is resolved against ComposeDefaults.DEFAULT within the given scope,
                // and then it goes with the target to u1_2.b.
                return u1_2.b(input.target, ComposeDefaults.resolve(input.source, ComposeDefaults.DEFAULT, composeScope))
            }
            7 -> {
                val scope = first as a80.a_2
                val qualifier = x70.b_2("KMP_NETWORK_QUALIFIER")
                val httpClient: io.ktor.client.HttpClient = scope.a(io.ktor.client.HttpClient::class, qualifier, null)
                return LogoutRemoteDataSourceImpl(httpClient)
            }
            8 -> {
                val scope = first as a80.a_2
                // These lookups pass no qualifier, unlike the HttpClient lookups.
                val uploadSource: UploadSource = scope.a(UploadSource::class, null, null)
                val dateFormatter: PersianDateFormatter = scope.a(PersianDateFormatter::class, null, null)
                return GetChannelEpisodesByDateUseCaseImpl(uploadSource, dateFormatter)
            }
            9 -> {
                val scope = first as a80.a_2
                val profileRepository: ProfileRepository = scope.a(ProfileRepository::class, null, null)
                val brokerDataSource: BrokerDataSource = scope.a(BrokerDataSource::class, null, null)
                return LogOutUseCaseImpl(profileRepository, brokerDataSource)
            }
            10 -> {
                val scope = first as a80.a_2
                val qualifier = x70.b_2("KMP_NETWORK_QUALIFIER")
                val httpClient: io.ktor.client.HttpClient = scope.a(io.ktor.client.HttpClient::class, qualifier, null)
                return TiyamRemoteDataSourceImpl(httpClient)
            }
            11 -> {
                val scope = first as a80.a_2
                val programDispatcher: ProgramDispatcher = scope.a(ProgramDispatcher::class, null, null)
                return TokenStoreImpl(programDispatcher)
            }
            12 -> {
                val scope = first as a80.a_2
                val qualifier = x70.b_2("KMP_NETWORK_QUALIFIER")
                val httpClient: io.ktor.client.HttpClient = scope.a(io.ktor.client.HttpClient::class, qualifier, null)
                return SessionRemoteSourceImpl(httpClient)
            }
            13 -> {
                // Returns Unit without reading either argument.
                return Unit
            }
            14 -> {
                val composer = first as Composer
                FavoriteVideosScreen(updateChangedFlags(1), composer)
                return Unit
            }
            15 -> {
                val composer = first as Composer
                showSkeleton(updateChangedFlags(1), composer)
                return Unit
            }
            16 -> {
                val index = first as Int
                val item = second as ParentalItem
                // Builds a key from the item id and its position: an item with id 42 at index 3
                // gives "42_3", so the same item at two positions gets two different keys.
                return "${item.id}_$index"
            }
            17 -> {
                // Returns the first argument unchanged, so 5 gives 5.
                return first as Int
            }
            18 -> {
                val scope = first as a80.a_2
                val downloadVodSource: DownloadVodSource = scope.a(DownloadVodSource::class, null, null)
                return DownloadPlayController(downloadVodSource)
            }
            19 -> {
                val scope = first as a80.a_2
                // The Application comes from j1_2.g on the scope, not from scope.a as the
                // AdsProvider does.
                val application: Application = j1_2.g(scope)
                val adsProvider: AdsProvider = scope.a(AdsProvider::class, null, null)
                return TelevisionPlayController(application, adsProvider)
            }
            20 -> {
                val scope = first as a80.a_2
                // The eight lookups run in the order of BrokerAnalyticsImpl's constructor
                // parameters, and none of them uses a qualifier.
                val brokerUseCase: BrokerUseCase = scope.a(BrokerUseCase::class, null, null)
                val tokenRefresher: TokenRefresher = scope.a(TokenRefresher::class, null, null)
                val profileUpdater: ProfileUpdater = scope.a(ProfileUpdater::class, null, null)
                val client: Client = scope.a(Client::class, null, null)
                val dateFormatter: PersianDateFormatter = scope.a(PersianDateFormatter::class, null, null)
                val manager: NSMManager = scope.a(NSMManager::class, null, null)
                val analyticsTracker: AnalyticsTracker = scope.a(AnalyticsTracker::class, null, null)
                val analyticsConfig: AnalyticsConfigProvider = scope.a(AnalyticsConfigProvider::class, null, null)
                return BrokerAnalyticsImpl(
                    brokerUseCase,
                    tokenRefresher,
                    profileUpdater,
                    client,
                    dateFormatter,
                    manager,
                    analyticsTracker,
                    analyticsConfig
                )
            }
            21 -> {
                return kotlinx.coroutines.o0_2.a
            }
            else -> {
                // Reached for any `a` outside 0..21; it builds a new ViewComponentFilter and
                // ignores both arguments.
                return ViewComponentFilter()
            }
        }
    }
}
