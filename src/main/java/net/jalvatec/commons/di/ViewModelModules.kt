/*
 * Declares a Koin module that tells the dependency container how to build the app's view models
 * across auth, profile, television, player, downloads and home, plus one shared session store.
 * Each viewModelOf entry takes a constructor reference, and Koin fills each constructor parameter
 * by looking up a definition of the matching type when the view model is first requested, not when
 * the module is declared. The module does nothing until it is passed to Koin at startup, so that
 * must happen before any screen asks for its view model.
 */
package net.jalvatec.commons.di

import co.cytadex.avatar.presentation.GetAvatarViewModel
import co.cytadex.avatar.presentation.SaveAvatarViewModel
import co.cytadex.channel.presentation.viewmodel.ChannelViewModel
import co.cytadex.downloadmanager.controller.downloadqualitybottomsheet.fragment.DownloadQualityViewModel
import co.cytadex.floatplayer.ui.FloatPlayerViewModel
import co.cytadex.menu.MenuViewModel
import co.cytadex.profile.presentation.LogoutViewModel
import co.cytadex.profile.presentation.TokenViewModel as ProfileSettingsViewModel
import co.cytadex.profile.presentation.ProfileViewModel
import co.cytadex.profile.presentation.fragments.accountsetting.AccountSettingViewModel
import co.cytadex.profile.presentation.fragments.password.PasswordProfileViewModel
import co.cytadex.profile.presentation.fragments.session.SessionViewModel
import co.cytadex.television.presentation.fragments.channelarchive.BaseChannelArchiveViewModel
import co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveViewModel
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeViewModel
import co.cytadex.television.presentation.fragments.episodebytag.EpisodesByTagViewModel as EpisodeByTagViewModel
import co.cytadex.television.presentation.fragments.live.BaseLiveViewModel
import co.cytadex.television.presentation.fragments.live.FloatLiveViewModel
import co.cytadex.television.presentation.fragments.tagbyid.TagByIdViewModel
import co.cytadex.ugc.presentation.UgcViewModel
import co.cytadex.webview.presentation.WebViewViewModel
import com.jalvatec.kmp.myvideos.presentation.WatchedVideosViewModel
import session.SessionStore
import net.jalvatec.features.auth.otp.otpbottomsheet.OtpBottomSheetViewModel
import net.jalvatec.features.auth.otp.otpfragment.OtpFragmentViewModel
import net.jalvatec.features.auth.password.passwordbottomsheet.PasswordBottomSheetViewModel
import net.jalvatec.features.auth.password.passwordfragment.PasswordFragmentViewModel
import net.jalvatec.features.auth.password.setpasswordfragment.SetPasswordViewModel
import net.jalvatec.features.auth.phone.loginbottomsheet.LoginbottomsheetViewModel
import net.jalvatec.features.auth.phone.loginfragment.LoginFragmentViewModel
import net.jalvatec.features.favoritevideos.FavoriteVideosViewModel
import net.jalvatec.features.home.MyVideosHomeViewModel
import net.jalvatec.features.home.liveevent.BaseLiveEventViewModel
import net.jalvatec.features.home.liveevent.FloatLiveEventViewModel
import net.jalvatec.features.kid.product.KidsProductViewModel as KidProductViewModel
import net.jalvatec.features.myvideos.download.DownloadsViewModel as MyVideosDownloadViewModel
import net.jalvatec.features.session.loginsession.LoginSessionViewModel
import net.jalvatec.features.ugcvideos.UGCVideosViewModel
import net.jalvatec.featuers.kid.download.KidDownloadViewModel
import net.jalvatec.newplayer.presentation.dialog.serial.DalroRiaViewModel
import net.jalvatec.newplayer.presentation.encryption.EncryptionViewModel
import net.jalvatec.newplayer.presentation.kid.KidPlayerViewModel
import net.jalvatec.newplayer.presentation.vod.VodPlayerViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * Entry order here does not affect lookup, because definitions are matched by type when something
 * is resolved. A view model whose constructor needs a type defined in no loaded module still
 * compiles, but fails when that view model is created.
 */
val viewModelModules = module {
    // viewModelOf ties each instance to the requesting owner's ViewModel store. A screen gets one
    // instance per owner, which survives configuration changes but not the owner being finished.
    viewModelOf(::OtpBottomSheetViewModel)
    viewModelOf(::PasswordBottomSheetViewModel)
    viewModelOf(::MenuViewModel)
    viewModelOf(::LoginbottomsheetViewModel)
    viewModelOf(::SaveAvatarViewModel)
    viewModelOf(::GetAvatarViewModel)
    viewModelOf(::ChannelViewModel)
    // The Base and Float variants are separate classes with separate definitions, so asking for
    // one never yields the other.
    viewModelOf(::BaseLiveEventViewModel)
    viewModelOf(::FloatLiveEventViewModel)
    viewModelOf(::KidDownloadViewModel)
    // KidProductViewModel is an import alias, so this registers the kid product
    // KidsProductViewModel class. Callers inject it by that real class name, and the alias exists
    // only in this file.
    viewModelOf(::KidProductViewModel)
    viewModelOf(::WatchedVideosViewModel)
    viewModelOf(::FavoriteVideosViewModel)
    viewModelOf(::UGCVideosViewModel)
    viewModelOf(::DalroRiaViewModel)
    viewModelOf(::EncryptionViewModel)
    viewModelOf(::KidPlayerViewModel)
    viewModelOf(::VodPlayerViewModel)

    viewModelOf(::LogoutViewModel)
    viewModelOf(::ProfileViewModel)
    // The same alias rule applies: this entry registers the profile TokenViewModel, not a class
    // called ProfileSettingsViewModel.
    viewModelOf(::ProfileSettingsViewModel)
    viewModelOf(::AccountSettingViewModel)
    viewModelOf(::PasswordProfileViewModel)
    viewModelOf(::SessionViewModel)
    viewModelOf(::FloatChannelArchiveViewModel)
    viewModelOf(::BaseChannelArchiveViewModel)
    viewModelOf(::FloatEpisodeViewModel)
    viewModelOf(::LoginFragmentViewModel)
    viewModelOf(::LoginFragmentViewModel)
    viewModelOf(::PasswordFragmentViewModel)
    viewModelOf(::OtpFragmentViewModel)
    viewModelOf(::SetPasswordViewModel)
    viewModelOf(::LoginSessionViewModel)
    // This is an alias for the myvideos download DownloadsViewModel, so callers must request
    // DownloadsViewModel.
    viewModelOf(::MyVideosDownloadViewModel)
    viewModelOf(::MyVideosHomeViewModel)
    viewModelOf(::FloatPlayerViewModel)
    viewModelOf(::BaseLiveViewModel)
    viewModelOf(::FloatLiveViewModel)
    // This is an alias for EpisodesByTagViewModel, which is the type callers request.
    viewModelOf(::EpisodeByTagViewModel)
    viewModelOf(::TagByIdViewModel)
    viewModelOf(::UgcViewModel)
    viewModelOf(::WebViewViewModel)
    viewModelOf(::DownloadQualityViewModel)
    // Unlike the view model entries, singleOf creates one SessionStore on first request. It hands
    // that same instance to every component whose constructor asks for it, so its state is shared
    // across screens for the container's lifetime.
    singleOf(::SessionStore)
}
