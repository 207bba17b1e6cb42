/*
 * Immutable snapshot of a user's login, session and profile data; callers must pass userId, name,
 * restriction and profiles, while other fields default to empty strings or false.
 */
package co.cytadex.state.globalstate.model

import androidx.annotation.Keep

@Keep
data class UserState(
    val accessToken: String = "",
    val isLogin: Boolean = false,
    val isRedirectToAuthentication: Boolean = false,
    val isRedirectToUserManagement: Boolean = false,
    val userId: String,
    val phoneNumber: String = "",
    val countryCode: String = "",
    val boolean: String = "",
    val name: String,
    val userSession: String = "",
    val userSessionLimit: String = "",
    val age: String = "",
    val restriction: ArrayList<Double>,
    val profiles: ArrayList<ProfileManagement.Profile>?,
)
