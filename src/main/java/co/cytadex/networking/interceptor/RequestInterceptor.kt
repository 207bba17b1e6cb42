package co.cytadex.networking.interceptor

import com.jalvatec.kmp.authCommon.domain.manager.TokenProvider as TokenManager
import com.jalvatec.kmp.network.client.Client
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The older client's request headers (written from `networkModule`, which gives it the token provider and the
 * client, and `getTokenSynchronously` beside it): the user's token as `Authorization`, read while OkHttp's thread
 * waits, and the app's user agent, as the Ktor client sends them.
 */
class RequestInterceptor(
    private val tokenManager: TokenManager,
    private val client: Client,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = runBlocking { getTokenSynchronously(tokenManager) }
        val request = chain.request().newBuilder().header("User-Agent", client.userAgent)
        if (token != null) request.header("Authorization", token)
        return chain.proceed(request.build())
    }
}
