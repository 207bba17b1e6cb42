/*
 * Turns each incoming sign-in response result into a domain-model result and emits it to the
 * downstream collector.
 */
package com.jalvatec.kmp.authentication.signIn.data

import app.auth3.SignInDomainModel
import com.jalvatec.kmp.authentication.signIn.data.model.SignInResponse
import kotlinx.coroutines.flow.FlowCollector

class SignInMappingCollector<T>(
    @JvmField val downstream: FlowCollector<Any?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A failed Result passes through unchanged; a missing token or dest becomes an empty
        // string, a null hasPass becomes false and a null waiting becomes 0.
        val mappedValue = (value as Result<SignInResponse>).mapCatching { response ->
            SignInDomainModel(
                token = response.token.orEmpty(),
                dest = response.dest.orEmpty(),
                hasPass = response.hasPass == true,
                waiting = response.waiting ?: 0,
                message = response.message,
            )
        }
        downstream.emit(mappedValue)
    }
}
