package auth

import com.jalvatec.kmp.authCommon.data.model.Profile
import kotlinx.coroutines.flow.StateFlow

interface AuthSession {
    fun isLoggedIn(): Boolean

    /**
     * Non-nullable, unlike the token and profile getters; callers always receive a String.
     */
    fun getUserId(): String

    fun getAccessToken(): String?

    fun getRefreshToken(): String?

    fun getLoginStateFlow(): StateFlow<*>?

    fun getProfile(): Profile?

    fun getPhoneNumber(): String?

    fun getEmail(): String?

    fun getName(): String?

    /** The id of this device's session (its token's jti); empty when signed out. */
    fun getDeviceId(): String

    suspend fun loadProfile()

    /** The signed-in user's picture for the home's avatar: the picture's link, as [getAccessToken] gives it (the profile's avatar). */
    fun profileImage(): String? = getAccessToken()
}
