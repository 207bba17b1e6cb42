package app.auth.parse

import app.auth2.UserStateProvider
import com.auth0.android.jwt.JWT
import com.jalvatec.kmp.authCommon.data.model.Profile
import com.jalvatec.kmp.authCommon.data.model.UserState
import java.util.ArrayList

class TokenUserStateMapper : UserStateProvider {

    /**
     * Every string claim that is absent falls back to an empty string, never null.
     */
    override fun fetchUserState(token: String): UserState {
        val jwt = JWT(token)
        // A missing ls claim becomes an empty string, so isLogin is then false; only the exact
        // value "1" counts as logged in.
        val subscriptionLevel = jwt.getClaim("ls").asString() ?: ""
        return UserState(
            accessToken = token,
            isLogin = subscriptionLevel == "1",
            userId = jwt.getClaim("suid").asString() ?: "",
            phoneNumber = jwt.getClaim("phone").asString() ?: "",
            countryCode = jwt.getClaim("code").asString() ?: "",
            boolean = jwt.getClaim("bool").asString()?.trim() ?: "",
            userSession = subscriptionLevel,
            userSessionLimit = jwt.getClaim("sl").asString() ?: "",
            age = jwt.getClaim("ag").asString() ?: "",
            name = jwt.getClaim("name").asString() ?: "",
            restriction =
                (jwt.getClaim("pr").asList(Double::class.java) as List<*>?).let {
                    // When pr holds values, they are read again and copied into a new
                    // ArrayList.
                    if (!it.isNullOrEmpty()) {
                        jwt.getClaim("pr").asList(Double::class.java).toCollection(ArrayList())
                    } else {
                        arrayListOf()
                    }
                },
            // the token's profiles, whose keys the Profile model names
            profiles = jwt.getClaim("profiles").asList(Profile::class.java)?.toCollection(ArrayList()),
        )
    }
}
