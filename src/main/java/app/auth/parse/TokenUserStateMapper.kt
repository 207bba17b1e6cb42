package app.auth.parse

import app.auth2.UserStateProvider
import com.auth0.android.jwt.d_2
import com.jalvatec.kmp.authCommon.data.model.UserState
import java.util.ArrayList

class TokenUserStateMapper : UserStateProvider {

    /**
     * Every string claim that is absent falls back to an empty string, never null.
     */
    override fun fetchUserState(token: String): UserState {
        val jwt = d_2(token)
        // A missing ls claim becomes an empty string, so logedIn is then false; only the exact
        // value "1" counts as logged in.
        val subscriptionLevel = jwt.b("ls").b() ?: ""
        return UserState(
            access_token = token,
            logedIn = subscriptionLevel == "1",
            suid = jwt.b("suid").b() ?: "",
            phone = jwt.b("phone").b() ?: "",
            code = jwt.b("code").b() ?: "",
            logged_method = jwt.b("bool").b()?.trim() ?: "",
            ls = subscriptionLevel,
            sl = jwt.b("sl").b() ?: "",
            ag = jwt.b("ag").b() ?: "",
            name_fa = jwt.b("name").b() ?: "",
            rct =
                (jwt.b("rct").c() as ArrayList<String>?).let {
                    // A missing or empty rct claim yields a fresh empty list, never null.
                    if (it.isNullOrEmpty()) {
                        arrayListOf()
                    } else {
                        it
                    }
                },
            product_restriction =
                (jwt.b("pr").c() as ArrayList<*>?).let {
                    // When pr holds values, they are read again through a() and copied into a new
                    // ArrayList.
                    if (!it.isNullOrEmpty()) {
                        jwt.b("pr").a().toCollection(ArrayList())
                    } else {
                        arrayListOf()
                    }
                },
        )
    }
}
