/*
 * Declares a suspending logout call that takes a token and returns the raw HttpResponse.
 */
package com.jalvatec.kmp.auth.data.source.remote

import io.ktor.client.statement.HttpResponse

interface LogoutApi {
    suspend fun postLogout(
        token: String
    ): HttpResponse
}
