/*
 * Declares one-time creation of a live session id and a stream of the stored id.
 */
package com.jalvatec.kmp.auth.data.source.local

import kotlinx.coroutines.flow.Flow

interface XLiveSessionLocalDataSource {

    suspend fun generateXLiveSession(sessionId: String)

    fun observeSession(): Flow<String>
}
