/*
 * OkHttp authenticator that, when a response calls for authentication, fetches a token from
 * TokenProvider and retries the original request with that token as Authorization.
 */
package co.cytadex.networking.interceptor

import com.jalvatec.kmp.authCommon.domain.manager.TokenProvider
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

@Suppress("DEPRECATED_IDENTITY_EQUALS")
class AuthorizationInterceptor(
    private val tokenProvider: TokenProvider,
) : Authenticator {
    override fun authenticate(
        route: Route?,
        response: Response,
    ): Request? =
        runBlocking(EmptyCoroutineContext) {
            val newToken = getUpdatedToken()

            if (newToken !== null) {
                response.request.newBuilder().apply {
                    // header() replaces any existing Authorization value with the raw token
                    // string.
                    header("Authorization", newToken)
                }.build()
            } else {
                // Returning null tells OkHttp to stop retrying and deliver the failed response.
                null
            }
        }

    private suspend fun getUpdatedToken(): String? =
        withContext(Dispatchers.IO) {
            tokenProvider.getToken()
        }
}
