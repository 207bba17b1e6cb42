/*
 * Suspending helper that returns whatever token the given provider yields, including null.
 */
package co.cytadex.networking.interceptor

import com.jalvatec.kmp.authCommon.domain.manager.TokenProvider as TokenManager

@Suppress("ktlint", "ktlint:standard:filename", "ktlint:standard:function-naming")
suspend fun getTokenSynchronously(tokenManager: TokenManager): String? = tokenManager.getToken()
