/*
 * Converts each emitted value into a UserState for the wrapped collector. It reads the bearer
 * token from an authorization header and decodes it with the mapper's decoder.
 */
package com.jalvatec.kmp.authentication.loginState.domain

import token.AuthorizationHeader
import com.jalvatec.kmp.authentication.loginState.data.model.UserState
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveTokenStateCollector<T>(
    private val collector: FlowCollector<UserState>,
    private val stateMapper: UserStateMapper,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws if a value of another type arrives. A null value passes through.
        val header = value as AuthorizationHeader?
        val states = run {
            val rawHeader = header?.value
            // A missing header or header value yields a default UserState without decoding.
            if (rawHeader == null) {
                UserState()
            } else {
                val bearerSections = rawHeader.split("Bearer")
                // This keeps the text after the last "Bearer". For example, "Bearer abc" gives
                // "abc", and a string without that word is used whole.
                val headerTokenValue = bearerSections.last().trim()
                stateMapper.decoder.decode(headerTokenValue)
            }
        }
        collector.emit(states)
    }
}
