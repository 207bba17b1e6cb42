package com.jalvatec.kmp.auth.data.source.local

import co.cytadex.ugc.presentation.UgcFlowMapper

interface XLiveSessionLocalDataSource {

    /**
     * Only the first stored session counts; later calls leave it unchanged.
     */
    suspend fun generateXLiveSession(sessionId: String)

    fun observeSession(): UgcFlowMapper
}
