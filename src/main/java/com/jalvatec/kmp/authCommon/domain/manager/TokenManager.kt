package com.jalvatec.kmp.authCommon.domain.manager

/**
 * The `Authorization` header value of the signed-in user ("Bearer " and the token), as the older client's interceptors
 * send it (`getTokenSynchronously`); written from its implementer `TokenProviderImpl`, as no file holds it.
 */
interface TokenManager {
    suspend fun getToken(): String?
}
