/*
 * Builds one Koin module that tells the container how to construct each feature ViewModel. Every
 * viewModel block is a factory that runs when an Android ViewModel owner first requests that type.
 * Inside it, get resolves each constructor argument by type from the definitions loaded into the
 * same Koin application, so the order of blocks does not matter. A type that cannot be resolved
 * surfaces only when that ViewModel is created. Several types are requested through import
 * aliases, so the name written in get<...>() can differ from the class Koin looks up.
 */
package app.di.viewmodels

import android.content.SharedPreferences
import content.EditorialFlowSource as PhoneLoginUseCase
import co.cytadex.avatar.presentation.GetAvatarViewModel
import co.cytadex.avatar.presentation.SaveAvatarViewModel
import co.cytadex.channel.presentation.viewmodel.ChannelViewModel
import co.cytadex.downloadmanager.controller.DownloadManager
import co.cytadex.downloadmanager.controller.downloadqualitybottomsheet.fragment.DownloadQualityViewModel
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.menu.SpaceMenuViewModel
import co.cytadex.profile.presentation.LogoutViewModel
import co.cytadex.profile.presentation.ProfileViewModel
import co.cytadex.profile.presentation.TokenViewModel
import co.cytadex.profile.presentation.fragments.accountsetting.AccountSettingViewModel
import co.cytadex.profile.presentation.fragments.password.PasswordProfileViewModel
import co.cytadex.profile.presentation.fragments.session.SessionViewModel
import co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveViewModel as ArchiveEpisodesViewModel
import co.cytadex.television.presentation.fragments.channelarchive.BaseChannelArchiveViewModel
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeViewModel as EpisodeFavoriteViewModel
import co.cytadex.television.presentation.fragments.episodebytag.EpisodesByTagViewModel as TagEpisodesViewModel
import co.cytadex.television.presentation.fragments.live.BaseLiveViewModel
import co.cytadex.television.presentation.fragments.live.FloatLiveViewModel
import co.cytadex.television.presentation.fragments.tagbyid.TagByIdViewModel
import co.cytadex.ugc.presentation.UgcViewModel
import com.jalvatec.kmp.ads.AdIdentifier
import com.jalvatec.kmp.ads.domain.usecase.AdEventUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetArchiveBannerUseCase
import com.jalvatec.kmp.ads.domain.usecase.GetLiveBannerUseCase
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.authentication.otp.domain.login.LoginWithOtpUseCase
import com.jalvatec.kmp.authentication.password.domain.usecase.LoginPasswordUseCase
import com.jalvatec.kmp.authentication.password.domain.usecase.SetPasswordUseCase
import com.jalvatec.kmp.channel.channel.domian.usecase.GetChannelsUseCase
import com.jalvatec.kmp.channel.channel.domian.usecase.GetEpgByDescriptorUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.GetChannelEpisodesByDateUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.channel.episode.domian.usecase.LiveGetChannelEpisodesByDateUseCase
import com.jalvatec.kmp.channel.program.domain.usecase.GetProgramUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.GetEpisodesByTagIdUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.GetTagByIdUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.LiveGetEpisodesByTagIdUseCase
import com.jalvatec.kmp.channel.tag.domain.usecase.PagedEpisodesByTagIdUseCase
import content.EditorialFlowSource
import com.jalvatec.kmp.editorial.domain.usecase.EditorialRowTransformer
import com.jalvatec.kmp.editorial.domain.usecase.GetChannelPlaylistsUseCase
import com.jalvatec.kmp.editorial.domain.usecase.GetConductorByDateUseCase
import com.jalvatec.kmp.editorial.domain.usecase.PageContentUseCase
import com.jalvatec.kmp.favorite.domain.useCase.AddFavoriteArchiveUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetFavoriteArchiveListUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetFavoriteVodListUseCase
import com.jalvatec.kmp.favorite.domain.useCase.GetIsFavoriteUseCase
import com.jalvatec.kmp.favorite.domain.useCase.RemoveFavoriteEpisodeUseCase
import com.jalvatec.kmp.myvideos.domain.useCase.GetScansPagingUseCase
import com.jalvatec.kmp.myvideos.domain.useCase.ScansPagerFactory
import com.jalvatec.kmp.myvideos.domain.useCase.WatchedPagedFlowProvider
import com.jalvatec.kmp.myvideos.presentation.WatchedVideosViewModel
import com.jalvatec.kmp.session.domain.usecase.GetLoginSessionsUseCase
import com.jalvatec.kmp.session.domain.usecase.LoginFromSessionUseCase
import com.jalvatec.kmp.session.domain.usecase.SessionsFlowProvider
import com.jalvatec.kmp.session.domain.usecase.SessionsUseCase
import va.DanaUseCase as PlaybackSourceResolver
import logout.LogOutUseCase as LogoutUseCase
import archive.selection.ArchiveSelector
import archive.selection.EpisodeLookup
import app.serializer.DataCodec
import hr.AccountSettingRepository
import domain.AvatarRepository
import domain.AvatarUseCase
import logout.LogOutUseCase
import hr.PasswordProfileUseCase
import tabs.ProgramStateUseCase
import callback.StringResolver
import callback.SuspendCallback
import net.jalvatec.features.auth.otp.otpbottomsheet.OtpBottomSheetViewModel
import net.jalvatec.features.auth.otp.otpfragment.OtpFragmentViewModel
import net.jalvatec.features.auth.password.passwordbottomsheet.PasswordBottomSheetViewModel
import net.jalvatec.features.auth.password.passwordfragment.PasswordFragmentViewModel
import net.jalvatec.features.auth.password.setpasswordfragment.SetPasswordViewModel
import net.jalvatec.features.auth.phone.loginbottomsheet.LoginbottomsheetViewModel
import net.jalvatec.features.auth.phone.loginfragment.LoginFragmentViewModel
import net.jalvatec.features.editorialadapter.collectionbottomsheet.CollectionViewModel
import net.jalvatec.features.favoritevideos.FavoriteVideosViewModel
import net.jalvatec.features.followedvideos.FollowedVideosViewModel
import net.jalvatec.features.home.MyVideosHomeViewModel
import net.jalvatec.features.home.liveevent.BaseLiveEventViewModel
import net.jalvatec.features.home.liveevent.FloatLiveEventViewModel as LiveEventViewModel
import net.jalvatec.features.myvideos.download.DownloadsViewModel as DownloadViewModel
import net.jalvatec.features.session.loginsession.LoginSessionViewModel
import net.jalvatec.features.ugcvideos.UGCVideosViewModel
import net.jalvatec.newplayer.presentation.dialog.serial.DalroRiaViewModel
import net.jalvatec.newplayer.presentation.vod.VodPlayerViewModel
import auth.AuthSession
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pd.AuthSessionViewModel
import sources.ChannelNameSource
import melnenia.GetMelneNiaByContentIdUseCase
import melnenia.GetMelneNiaRemoteUseCase
import melnenia.IspCostChecker
import app.repository.RemoteDataSource
import product.ContentFetcher
import product.KeyFetcher
import product.ListFetcher
import product.RequestHandler
import product.RequestLoader
import product.TagFetcher
import otp.OtpRequirement
import mapper.DefaultStateHolder
import app.flow.StringCollector as PlayerConfig

/**
 * viewModels has no effect until it is passed to Koin's module loading at startup; as an object
 * property it is built once and reused.
 */
object ViewModelModules {
    /**
     * module { } only records definitions. Each lambda below runs again for every ViewModel
     * instance created, so dependencies are fetched per instance and are shared only where their
     * own definitions are singles.
     */
    val viewModels = module {
        // PhoneLoginUseCase is an import alias for content.EditorialFlowSource, so this block and
        // the LoginFragmentViewModel blocks all request an EditorialFlowSource definition.
        viewModel<LoginbottomsheetViewModel> { LoginbottomsheetViewModel(get<PhoneLoginUseCase>()) }
        viewModel<DalroRiaViewModel> { DalroRiaViewModel(get<RequestHandler>()) }
        viewModel<UgcViewModel> { UgcViewModel(get<StringResolver>(), get<SuspendCallback>()) }
        // descriptor is a bare get<String>(), the same type-only lookup that
        // PasswordFragmentViewModel, LoginSessionViewModel, TagEpisodesViewModel and
        // LiveEventViewModel use for their String. All of them receive whatever Koin resolves for
        // String at creation time. episodeMapper has no type argument, so Koin infers it from the
        // constructor parameter.
        viewModel<FloatLiveViewModel> {
            FloatLiveViewModel(
                descriptor = get<String>(),
                channelsUseCase = get<GetChannelsUseCase>(),
                tagUseCase = get<LiveGetEpisodesByTagIdUseCase>(),
                episodeUseCase = get<LiveGetChannelEpisodesByDateUseCase>(),
                epgUseCase = get<GetEpgByDescriptorUseCase>(),
                episodeMapper = get(),
                bannerAdsUseCase = get<GetLiveBannerUseCase>(),
                adsIdProvider = get<AdIdentifier>(),
                impressionUseCase = get<AdEventUseCase>(),
            )
        }
        // BaseLiveViewModel and ChannelViewModel each take only GetChannelsUseCase, which
        // FloatLiveViewModel also uses; they hold the same instance only if that use case is
        // defined as a single.
        viewModel<BaseLiveViewModel> { BaseLiveViewModel(get<GetChannelsUseCase>()) }
        viewModel<ChannelViewModel> { ChannelViewModel(get<GetChannelsUseCase>()) }
        // AuthSession is also passed to VodPlayerViewModel, so the two models see the same session
        // object only when AuthSession is registered as a single.
        viewModel<AuthSessionViewModel> { AuthSessionViewModel(get<AuthSession>()) }
        // ArchiveEpisodesViewModel aliases FloatChannelArchiveViewModel. Its arguments are named,
        // so the lines below can be reordered freely, but each name must match a constructor
        // parameter.
        viewModel<ArchiveEpisodesViewModel> {
            ArchiveEpisodesViewModel(
                episodesUseCase = get<GetChannelEpisodesByDateUseCase>(),
                episodesByDateUseCase = get<GetEpisodeDetailUseCase>(),
                episodeListHelper = get<EpisodeLookup>(),
                adsUseCase = get<GetArchiveBannerUseCase>(),
                adsManager = get<AdIdentifier>(),
                adsDomainUseCase = get<AdEventUseCase>(),
                favoriteUseCase = get<GetIsFavoriteUseCase>(),
                favoriteStatusUseCase = get<AddFavoriteArchiveUseCase>(),
                favoriteListUseCase = get<RemoveFavoriteEpisodeUseCase>(),
            )
        }
        // Each dependency is pulled into a typed local and then passed positionally, so the four
        // values must stay in the constructor's parameter order. ArchiveSelector is the one this
        // model takes that the Float archive model above does not, while the Float model adds the
        // ad and favorite use cases.
        viewModel<BaseChannelArchiveViewModel> {
            val channelEpisodesByDateUseCase: GetChannelEpisodesByDateUseCase =
                get<GetChannelEpisodesByDateUseCase>()
            val historyUseCase: GetEpisodeDetailUseCase = get<GetEpisodeDetailUseCase>()
            val episodeLookup: EpisodeLookup = get<EpisodeLookup>()
            val archiveSelector: ArchiveSelector = get<ArchiveSelector>()
            BaseChannelArchiveViewModel(
                channelEpisodesByDateUseCase,
                historyUseCase,
                episodeLookup,
                archiveSelector
            )
        }
        // EpisodeFavoriteViewModel aliases FloatEpisodeViewModel. Its ten dependencies are
        // collected into locals and passed positionally, so adding or reordering a constructor
        // parameter means editing the locals and the argument list in the same order.
        viewModel<EpisodeFavoriteViewModel> {
            val useCase: GetEpisodeDetailUseCase = get<GetEpisodeDetailUseCase>()
            val getIsFavoriteUseCase: GetIsFavoriteUseCase = get<GetIsFavoriteUseCase>()
            val addFavoriteArchiveUseCase: AddFavoriteArchiveUseCase =
                get<AddFavoriteArchiveUseCase>()
            val removeFavoriteUseCase: RemoveFavoriteEpisodeUseCase =
                get<RemoveFavoriteEpisodeUseCase>()
            // GetProgramUseCase, GetEpisodesByTagIdUseCase and ProgramStateUseCase are requested
            // only by this block within the module; each of the other seven is shared with an
            // archive or live-event model.
            val programUseCase: GetProgramUseCase = get<GetProgramUseCase>()
            val episodesByTagId: GetEpisodesByTagIdUseCase = get<GetEpisodesByTagIdUseCase>()
            val checkProgramState: ProgramStateUseCase = get<ProgramStateUseCase>()
            val adEventUseCase: AdEventUseCase = get<AdEventUseCase>()
            val getArchiveBannerUseCase: GetArchiveBannerUseCase =
                get<GetArchiveBannerUseCase>()
            val adIdentifier: AdIdentifier = get<AdIdentifier>()
            EpisodeFavoriteViewModel(
                useCase,
                getIsFavoriteUseCase,
                addFavoriteArchiveUseCase,
                removeFavoriteUseCase,
                programUseCase,
                episodesByTagId,
                checkProgramState,
                adEventUseCase,
                getArchiveBannerUseCase,
                adIdentifier
            )
        }
        viewModel<LoginFragmentViewModel> { LoginFragmentViewModel(get<PhoneLoginUseCase>()) }
        viewModel<LoginFragmentViewModel> { LoginFragmentViewModel(get<PhoneLoginUseCase>()) }
        // The fragment takes a leading String before the two dependencies it shares with
        // PasswordBottomSheetViewModel, so its positional arguments sit one place later than the
        // bottom sheet's.
        viewModel<PasswordFragmentViewModel> {
            PasswordFragmentViewModel(
                get<String>(),
                get<LoginPasswordUseCase>(),
                get<RemoteDataSource>()
            )
        }
        // Parallels the password fragment, with OtpRequirement in the leading slot instead of a
        // String; OtpBottomSheetViewModel below drops that first argument and keeps the same
        // LoginWithOtpUseCase and RemoteDataSource pair.
        viewModel<OtpFragmentViewModel> {
            OtpFragmentViewModel(
                get<OtpRequirement>(),
                get<LoginWithOtpUseCase>(),
                get<RemoteDataSource>()
            )
        }
        viewModel<OtpBottomSheetViewModel> {
            OtpBottomSheetViewModel(
                get<LoginWithOtpUseCase>(),
                get<RemoteDataSource>()
            )
        }
        viewModel<PasswordBottomSheetViewModel> {
            PasswordBottomSheetViewModel(
                get<LoginPasswordUseCase>(),
                get<RemoteDataSource>()
            )
        }
        viewModel<SetPasswordViewModel> { SetPasswordViewModel(get<SetPasswordUseCase>()) }
        // sessionUiMapper receives the DefaultStateHolder single declared at the end of the
        // module. Every LoginSessionViewModel therefore gets the same holder, and anything stored
        // in it outlives each ViewModel.
        viewModel<LoginSessionViewModel> {
            LoginSessionViewModel(
                source = get<String>(),
                getSessionsUseCase = get<GetLoginSessionsUseCase>(),
                loginWithSessionUseCase = get<SessionsFlowProvider>(),
                closeSessionUseCase = get<LoginFromSessionUseCase>(),
                sessionUiMapper = get<DefaultStateHolder>(),
            )
        }
        viewModel<WatchedVideosViewModel> {
            WatchedVideosViewModel(get<ScansPagerFactory>())
        }
        // All twelve arguments are named. PlaybackSourceResolver is an import alias for
        // va.DanaUseCase and PlayerConfig is one for app.flow.StringCollector, so Koin looks up
        // those classes. Parameter names do not affect resolution, which goes only by the type in
        // each get.
        viewModel<VodPlayerViewModel> {
            VodPlayerViewModel(
                playbackSourceResolver = get<PlaybackSourceResolver>(),
                analyticsBroker = get<BrokerRepository>(),
                productRepository = get<ListFetcher>(),
                voteRepository = get<TagFetcher>(),
                localMelneNiaSource = get<GetMelneNiaByContentIdUseCase>(),
                remoteMelneNiaSource = get<GetMelneNiaRemoteUseCase>(),
                localMelneNiaStore = get<IspCostChecker>(),
                likeRepository = get<KeyFetcher>(),
                disLikeRepository = get<ContentFetcher>(),
                vastEventTracker = get<PlayerConfig>(),
                preferencesRepository = get<DataCodec>(),
                authSession = get<AuthSession>(),
            )
        }
        // FollowedVideosViewModel gets GetScansPagingUseCase, while WatchedVideosViewModel above
        // gets ScansPagerFactory and UGCVideosViewModel below gets WatchedPagedFlowProvider; each
        // list is fed by a different requested type.
        viewModel<FollowedVideosViewModel> {
            FollowedVideosViewModel(get<GetScansPagingUseCase>())
        }
        // SharedPreferences is requested with no qualifier, so the single unqualified
        // SharedPreferences definition in the graph decides which preferences this model receives.
        viewModel<FavoriteVideosViewModel> {
            FavoriteVideosViewModel(
                vodUseCase = get<GetFavoriteVodListUseCase>(),
                archiveUseCase = get<GetFavoriteArchiveListUseCase>(),
                preferences = get<SharedPreferences>(),
            )
        }
        // The downloads' view model takes the download manager.
        viewModel<DownloadViewModel> { DownloadViewModel(get()) }
        viewModel<UGCVideosViewModel> { UGCVideosViewModel(get<WatchedPagedFlowProvider>()) }
        // MyVideosHomeViewModel, ProfileViewModel, TokenViewModel and SpaceMenuViewModel take no
        // arguments. They are registered so screens still obtain them through Koin's viewModel
        // lookup, with the owner-scoped lifetime.
        viewModel<MyVideosHomeViewModel> { MyVideosHomeViewModel() }
        viewModel<LogoutViewModel> {
            // Both parameters are the one sign-out use case (LogoutViewModel imports it under both
            // names); named arguments keep each bound to its own parameter.
            LogoutViewModel(
                logoutUseCase = get<LogOutUseCase>(),
                dependency = get<LogoutUseCase>(),
            )
        }
        // The DownloadManager type is explicit here, whereas the DownloadViewModel block above
        // uses an untyped get() that Koin resolves from that constructor's parameter type.
        viewModel<DownloadQualityViewModel> {
            DownloadQualityViewModel(get<DownloadManager>())
        }
        viewModel<ProfileViewModel> { ProfileViewModel() }
        viewModel<TokenViewModel> { TokenViewModel() }
        // Reading goes straight to AvatarRepository, while SaveAvatarViewModel below goes through
        // AvatarUseCase, so the two avatar models are wired to different requested types.
        viewModel<GetAvatarViewModel> {
            GetAvatarViewModel(get<AvatarRepository>())
        }

        viewModel<SaveAvatarViewModel> {
            SaveAvatarViewModel(get<AvatarUseCase>())
        }

        viewModel<AccountSettingViewModel> {
            AccountSettingViewModel(
                accountRepository = get<AccountSettingRepository>(),
                userRepository = get<ChannelNameSource>(),
            )
        }
        viewModel<TagByIdViewModel> { TagByIdViewModel(get<GetTagByIdUseCase>()) }
        viewModel<PasswordProfileViewModel> {
            PasswordProfileViewModel(
                get<PasswordProfileUseCase>()
            )
        }
        // TagEpisodesViewModel aliases EpisodesByTagViewModel. tagId comes from the shared String
        // lookup, and episodes come from PagedEpisodesByTagIdUseCase rather than the live tag use
        // case that FloatLiveViewModel receives.
        viewModel<TagEpisodesViewModel> {
            TagEpisodesViewModel(
                tagId = get<String>(),
                getEpisodesByTagUseCase = get<PagedEpisodesByTagIdUseCase>(),
            )
        }
        // SessionViewModel requests SessionsUseCase, which LoginSessionViewModel does not request,
        // so the two session models share no requested type in this module.
        viewModel<SessionViewModel> {
            SessionViewModel(sessionUseCase = get<SessionsUseCase>())
        }
        // pageId uses an untyped get(), so Koin looks up whatever type the constructor declares
        // for pageId; LiveEventViewModel below writes String explicitly for its first argument
        // instead.
        viewModel<BaseLiveEventViewModel> {
            BaseLiveEventViewModel(
                pageId = get(),
                pageUseCase = get<PageContentUseCase>(),
                itemsUseCase = get<EditorialRowTransformer>(),
                conductorBannerUseCase = get<GetConductorByDateUseCase>(),
                bannerAdUseCase = get<GetLiveBannerUseCase>(),
                adIdProvider = get<AdIdentifier>(),
                impressionUseCase = get<AdEventUseCase>(),
            )
        }
        // LiveEventViewModel aliases FloatLiveEventViewModel and takes eleven positional
        // arguments. The fourth is an untyped get() whose type Koin takes from the constructor's
        // fourth parameter, so inserting a parameter before it changes what that call resolves.
        viewModel<LiveEventViewModel> {
            LiveEventViewModel(
                get<String>(),
                get<PageContentUseCase>(),
                get<EditorialRowTransformer>(),
                get(),
                get<GetEpisodeDetailUseCase>(),
                get<GetIsFavoriteUseCase>(),
                get<AddFavoriteArchiveUseCase>(),
                get<RemoveFavoriteEpisodeUseCase>(),
                get<AdEventUseCase>(),
                get<GetLiveBannerUseCase>(),
                get<AdIdentifier>(),
            )
        }
        viewModel<CollectionViewModel> {
            CollectionViewModel(
                get<RequestLoader>(),
                get<GetChannelPlaylistsUseCase>(),
            )
        }
        viewModel<SpaceMenuViewModel> {
            SpaceMenuViewModel()
        }
        // All ten arguments use untyped get(), so each lookup type comes only from the matching
        // constructor parameter. Changing a parameter's type changes which definition Koin must
        // supply, and a missing one shows up when this ViewModel is created.
        viewModel<FloatPlayerViewModel> {
            FloatPlayerViewModel(
                exoManager = get(),
                liveRepository = get(),
                vodRepository = get(),
                settingsRepository = get(),
                analyticsBroker = get(),
                floatPlayerAnalytics = get(),
                thirdPartyAnalytics = get(),
                nsmManager = get(),
                connectivityMonitor = get(),
                ispCostChecker = get(),
            )
        }


        // single creates one DefaultStateHolder lazily on first request and returns that same
        // instance to every later request, which is how all LoginSessionViewModel instances share
        // it. Defining it after its user works because Koin resolves at creation time.
        single<DefaultStateHolder> { DefaultStateHolder() }

    }
}
