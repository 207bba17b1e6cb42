package app.auth2

import com.jalvatec.kmp.authCommon.data.model.UserState

/**
 * Single abstract method, so a lambda taking an access token can implement it.
 */
fun interface UserStateProvider {
  fun fetchUserState(token: String): UserState
}
