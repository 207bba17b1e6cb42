package net.jalvatec.data.ugc

import androidx.compose.foundation.gestures.snapping.d_2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import net.jalvatec.common.dispatchers.TWDispatchers

import auth.TokenRefresher

import injection.CoroutineDispatcherHelper

class UgcRepositoryImpl(val tokenRefresher: TokenRefresher): TokenSource  {

    // Runs on the dispatcher resolved for the IO qualifier
    override suspend fun getTokenForCookie(): Result<String> = withContext(
        d_2.u(CoroutineDispatcher::class.java, CoroutineDispatcherHelper.qualifierFor(TWDispatchers.IO), 4)
    ) {

        // The result of getToken is returned unchanged; this class only switches the dispatcher.
        tokenRefresher.getToken()
    }
}
