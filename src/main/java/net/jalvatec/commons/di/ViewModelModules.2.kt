package net.jalvatec.commons.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import co.cytadex.profile.presentation.LogoutViewModel
import co.cytadex.profile.presentation.ProfileSettingsViewModel
import co.cytadex.profile.presentation.ProfileViewModel
import co.cytadex.profile.presentation.fragments.accountsetting.AccountSettingViewModel
import co.cytadex.profile.presentation.fragments.password.PasswordProfileViewModel
import co.cytadex.profile.presentation.fragments.session.SessionViewModel
import net.jalvatec.features.auth.otp.otpbottomsheet.OtpBottomSheetViewModel
import net.jalvatec.features.auth.password.passwordbottomsheet.PasswordBottomSheetViewModel
import net.jalvatec.features.favoritevideos.FavoriteVideosViewModel
import net.jalvatec.features.kid.product.KidProductViewModel
import net.jalvatec.features.ugcvideos.UgcVideosViewModel
import net.jalvatec.featuers.kid.download.KidDownloadViewModel
import net.jalvatec.newplayer.presentation.dialog.serial.DalroRiaViewModel
import net.jalvatec.newplayer.presentation.encryption.EncryptionViewModel
import net.jalvatec.newplayer.presentation.kid.KidPlayerViewModel
import net.jalvatec.newplayer.presentation.vod.VodPlayerViewModel
import com.jalvatec.kmp.myvideos.presentation.WatchedVideosViewModel
import session.SessionStore

val viewModelModules = module {
     // One SessionStore instance is created on first request and returned for every later lookup
     // in this Koin container, so all consumers share its state.
     single { SessionStore() } 

    // Each get() fills one constructor parameter by its declared type. A type with no definition
    // in a loaded module fails only when this view model is first requested, not at startup.
    viewModel { OtpBottomSheetViewModel(get(), get()) }
    viewModel { PasswordBottomSheetViewModel(get(), get()) }
viewModel { KidDownloadViewModel() }
    viewModel { KidProductViewModel(get()) }
    viewModel { WatchedVideosViewModel(get()) }
    viewModel { FavoriteVideosViewModel(get(), get(), get()) }
    viewModel { UgcVideosViewModel(get()) }
viewModel { DalroRiaViewModel(get()) }
    viewModel { EncryptionViewModel(get()) }
    viewModel { KidPlayerViewModel(get(), get(), get()) }
    viewModel { VodPlayerViewModel(get(), get(), get(), get()) }

    // viewModel scopes each instance to its ViewModelStoreOwner, so it survives configuration
    // changes.
    viewModel { LogoutViewModel(get(), get()) }
    viewModel { ProfileViewModel() }
    viewModel { ProfileSettingsViewModel() }
    viewModel { AccountSettingViewModel(get(),get()) }
    viewModel { PasswordProfileViewModel(get()) }
    viewModel { SessionViewModel( get()) }
}
