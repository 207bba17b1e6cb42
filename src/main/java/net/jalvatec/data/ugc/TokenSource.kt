/*
 * Contract for a suspending lookup of a cookie token, returned as Result.
 */
package net.jalvatec.data.ugc

interface TokenSource {
    suspend fun getTokenForCookie(): Result<String>
}
