/*
 * Keeps a random UUID session id in memory and renews it on demand. getCachedValue creates the id
 * lazily, or replaces it when forced. setLoginTime stores a timestamp. The next setRefreshTime
 * compares against that timestamp and forces a new id once at least 1,800,000 ms have passed.
 */
package com.jalvatec.kmp.auth.domain.manager

import auth.SessionStore
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

class SessionManagerImpl : SessionStore{

    var sessionId: String = ""
    private var backgroundedAt: Long? = null

    @OptIn(ExperimentalUuidApi::class)
    override fun clearSession() {
        // An existing id is kept; only an empty one gets a fresh UUID.
        if (sessionId.isEmpty()) {
            sessionId = Uuid.random().toString()
        }
    }

    @OptIn(ExperimentalUuidApi::class)
    override fun getCachedValue(force: Boolean):String {
        return when {
            force -> {
                sessionId = Uuid.random().toString()
                sessionId
            }
            sessionId.isEmpty() -> {
                sessionId = Uuid.random().toString()
                sessionId
            }
            else -> {
                sessionId
            }
        }
    }

    @OptIn(ExperimentalUuidApi::class)
    override fun setLoginTime(time: Long) {
        backgroundedAt = time
    }

    override fun setRefreshTime(now: Long) {
        backgroundedAt?.let {
            // The session is renewed once 30 minutes have passed
            if (now - it >= 1_800_000L) {
                getCachedValue(true)
            }
            // The stamp is cleared either way, so a later setRefreshTime without a new
            // setLoginTime does nothing.
            backgroundedAt = null
        }
    }
}
