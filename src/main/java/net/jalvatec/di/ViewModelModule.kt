package net.jalvatec.di

import com.jalvatec.kmp.editorial.domain.usecase.SeparatorRemovalUseCase
import com.jalvatec.kmp.editorial.domain.usecase.SeparatorRemover
import net.jalvatec.features.home.liveevent.FloatLiveEventViewModel
import co.cytadex.channel.presentation.viewmodel.ChannelViewModel
import co.cytadex.menu.SpaceMenuViewModel
import co.cytadex.television.presentation.fragments.channelarchive.BaseChannelArchiveViewModel
import co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment
import co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveViewModel
import co.cytadex.navigation.model.television.ChannelArchiveNavigationModel
import co.cytadex.television.presentation.fragments.episodebytag.EpisodesByTagViewModel
import co.cytadex.television.presentation.fragments.live.BaseLiveViewModel
import co.cytadex.television.presentation.fragments.live.FloatLiveFragment
import co.cytadex.television.presentation.fragments.live.FloatLiveViewModel
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeViewModel
import co.cytadex.television.presentation.fragments.episode.EpisodeViewModel
import tabs.ProgramStateUseCase
import androidx.fragment.app.Fragment
import config.ConfigProvider
import co.cytadex.television.presentation.fragments.tagbyid.TagByIdViewModel
import android.os.Bundle
import co.cytadex.general.utils.CommunicationInfoProvider
import co.cytadex.profile.presentation.ProfileDependencies
import co.cytadex.profile.presentation.LogoutViewModel
import co.cytadex.profile.presentation.TokenViewModel
import co.cytadex.profile.presentation.fragments.accountsetting.AccountSettingViewModel
import co.cytadex.profile.presentation.fragments.session.SessionViewModel
import co.cytadex.profile.presentation.fragments.password.PasswordProfileViewModel
import co.cytadex.avatar.presentation.GetAvatarViewModel
import co.cytadex.avatar.presentation.SaveAvatarViewModel
import mapper.DefaultStateHolder
import net.jalvatec.features.session.loginsession.LoginSessionViewModel
import net.jalvatec.common.dispatchers.TWDispatchers
import net.jalvatec.features.auth.otp.otpfragment.OtpFragmentViewModel
import net.jalvatec.features.auth.password.passwordfragment.PasswordFragmentViewModel
import net.jalvatec.features.auth.password.passwordbottomsheet.PasswordBottomSheetViewModel
import net.jalvatec.features.auth.otp.otpbottomsheet.OtpBottomSheetViewModel
import net.jalvatec.features.auth.phone.loginfragment.LoginFragmentViewModel
import net.jalvatec.features.auth.phone.loginbottomsheet.LoginbottomsheetViewModel
import net.jalvatec.features.auth.password.setpasswordfragment.SetPasswordViewModel
import net.jalvatec.features.home.MyVideosHomeViewModel
import net.jalvatec.features.myvideos.download.DownloadsViewModel
import net.jalvatec.presentation.TwApplicationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import org.koin.core.qualifier.named
import com.jalvatec.kmp.myvideos.data.repository.ScansRepositoryImpl
import com.jalvatec.kmp.myvideos.domain.useCase.GetScansPagingUseCase
import com.jalvatec.kmp.myvideos.domain.useCase.GetScansPagingUseCaseImpl
import net.jalvatec.features.followedvideos.FollowedVideosViewModel
import net.jalvatec.features.ugcvideos.UGCVideosViewModel
import repository.ScansRepository
import com.jalvatec.kmp.myvideos.domain.useCase.ScansPagerFactory
import com.jalvatec.kmp.myvideos.domain.useCase.ScansPagerFactoryImpl
import datasource.ContinueWatchPagingProvider
import net.jalvatec.features.favoritevideos.FavoriteVideosViewModel
import co.cytadex.downloadmanager.controller.downloadqualitybottomsheet.fragment.DownloadQualityViewModel
import co.cytadex.ugc.presentation.UgcViewModel

/**
 * Every TwApplicationViewModel constructor parameter must be resolvable from Koin.
 */
val viewModelModule = module {
    viewModelOf(::TwApplicationViewModel)
    viewModelOf(::MyVideosHomeViewModel)
    viewModelOf(::DownloadsViewModel)
    // myvideos: the library's lists (followed programmes, the user's uploads); myVideosModule binds the source they read
    factory<ScansRepository> { ScansRepositoryImpl(get()) }
    factory<GetScansPagingUseCase> { GetScansPagingUseCaseImpl(get()) }
    viewModelOf(::FollowedVideosViewModel)
    viewModelOf(::UGCVideosViewModel)
    // the watched history over the local continue-watching table
    factory<ScansPagerFactory> { ScansPagerFactoryImpl(ContinueWatchPagingProvider(get())) }
    viewModelOf(::FavoriteVideosViewModel)
    // the UGC tab's web page: its address marker (StringResolver) and the token its cookie carries (AppModule's adapter over ugcDataModule's source)
    factory<callback.SuspendCallback> { network.UgcDataSourceAdapter(get()) }
    viewModelOf(::UgcViewModel)
    // the download quality sheet over the download controller (applicationModule holds its single)
    viewModelOf(::DownloadQualityViewModel)
    // tv: the view models of commons/di viewModelModules whose screens build
    viewModelOf(::ChannelViewModel)
    viewModelOf(::SpaceMenuViewModel)
    viewModelOf(::BaseLiveViewModel)
    // the archive's episode lookup and day selection (the module buckets that register them do not build)
    single { archive.selection.EpisodeLookup }
    single { archive.selection.ArchiveSelector }
    viewModelOf(::BaseChannelArchiveViewModel)
    viewModelOf(::TagByIdViewModel)
    // the live page: its view model takes the page's arguments (its banner use case is adsModule's); applicationModule's
    // factory makes the page for the float player
    viewModel { params -> FloatLiveViewModel(params.getOrNull<Bundle>()?.getString("ARG_DESCRIPTOR").orEmpty(), get(), get(), get(), get(), ConfigProvider(), get(), get(), get()) }
    // the live-event page under the float player: the page's name comes as its parameter
    factory<SeparatorRemovalUseCase> { SeparatorRemover() }
    viewModel { params -> FloatLiveEventViewModel(params.getOrNull(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // the episode page (commons/di lists its view model as EpisodeFavoriteViewModel) and its float player factory
    factory { ProgramStateUseCase() }
    viewModelOf(::FloatEpisodeViewModel)
    // the older episode page's view model: the episode's id comes as its parameter
    viewModelOf(::EpisodeViewModel)
    viewModelOf(::FloatChannelArchiveViewModel)
    factory<Fragment>(named("floatArchiveFragment")) { params ->
        // the played archive's model; a caller that hands the channel's descriptor alone opens that channel's archive
        val model = params.getOrNull<ChannelArchiveNavigationModel>() ?: ChannelArchiveNavigationModel(params.get<String>())
        FloatChannelArchiveFragment().apply { arguments = Bundle().apply { putParcelable("ARG_ARCHIVE_MODEL", model) } }
    }
    // the tag's id comes as the screen's parameter
    viewModel { params -> EpisodesByTagViewModel(params.get(), get()) }
    // account: the sign-in screens' view models
    viewModelOf(::OtpFragmentViewModel)
    viewModelOf(::SetPasswordViewModel)
    viewModelOf(::LoginFragmentViewModel)
    viewModelOf(::LoginbottomsheetViewModel)
    viewModelOf(::PasswordBottomSheetViewModel)
    viewModelOf(::OtpBottomSheetViewModel)
    // the password screen is given its arguments; the phone comes from the phone screen
    viewModel { params -> PasswordFragmentViewModel(params.getOrNull<Bundle>()?.getString("phone"), get(), get()) }
    // account: the profile home
    viewModelOf(::ProfileDependencies)
    // the session-limit screen is given where it was opened from ("bottom_sheet" or "full_fragment")
    viewModel { params -> LoginSessionViewModel(params.get(), get(), get(), get(), DefaultStateHolder()) }
    single { CommunicationInfoProvider(get(), get(named(TWDispatchers.Default))) }
    // account: account settings (name, sign out, the sessions)
    viewModelOf(::AccountSettingViewModel)
    viewModelOf(::LogoutViewModel)
    viewModelOf(::TokenViewModel)
    viewModelOf(::SessionViewModel)
    viewModelOf(::PasswordProfileViewModel)
    // account: the avatar screen (its list, the save)
    viewModelOf(::GetAvatarViewModel)
    viewModelOf(::SaveAvatarViewModel)
}
