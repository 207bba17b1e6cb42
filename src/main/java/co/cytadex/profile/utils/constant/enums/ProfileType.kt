package co.cytadex.profile.utils.constant.enums

/** The rows of the profile home, as [profile.listener.ProfileTypeListener] receives them. */
enum class ProfileType {
    LOGIN,
    ACCOUNT_SETTING,
    FEEDBACK,
    ABOUT_US,
    TERMS_OF_SERVICE
}
