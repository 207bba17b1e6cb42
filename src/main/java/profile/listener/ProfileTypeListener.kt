package profile.listener

import co.cytadex.profile.utils.constant.enums.ProfileType

// Listener for profile type selection changes
interface ProfileTypeListener {
    /**
     * Receives only the chosen type, not the previously selected one.
     */
    fun onProfileTypeSelected(profileType: ProfileType)
}
