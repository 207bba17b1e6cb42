/*
 * View model for the profile screen; it gets its ProfileRepository lazily through Koin injection.
 */
package co.cytadex.profile.presentation

import co.cytadex.base.NewBaseViewModel
import org.koin.core.component.inject
import repositories.ProfileRepository

class ProfileViewModel : NewBaseViewModel() {
    private val profileRepository: ProfileRepository by inject()
}
