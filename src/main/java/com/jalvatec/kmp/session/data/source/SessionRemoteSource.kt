package com.jalvatec.kmp.session.data.source

import kotlinx.coroutines.flow.Flow

interface SessionRemoteSource {

    fun getSessionList(): Flow<Any?>
    fun getSessionManagementList(): Flow<Any?>
    /**
     * Implementation emits a single Result for the exchanged session id.
     */
    fun loginFromSessionManagement(sessionId: String): Flow<Any?>
    fun closeAllSession(): Flow<Any?>
    fun closeAllOtherSession(): Flow<Any?>
}
