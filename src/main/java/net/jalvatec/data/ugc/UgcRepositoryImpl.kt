package net.jalvatec.data.ugc

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import net.jalvatec.common.dispatchers.TWDispatchers

import auth.TokenRefresher


class UgcRepositoryImpl(val tokenRefresher: TokenRefresher): TokenSource  {

    // Runs on the dispatcher resolved for the IO qualifier
    override suspend fun getTokenForCookie(): Result<String> = withContext(
        KoinJavaComponent.get(CoroutineDispatcher::class.java, named(TWDispatchers.IO))
    ) {

        // The stored token, read on the IO dispatcher.
        runCatching { tokenRefresher.refreshToken().orEmpty() }
    }
}
