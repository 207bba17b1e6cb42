package com.jalvatec.kmp.featureflags

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * GrowthBook-based implementation of FeatureFlagProvider.
 */
class GrowthBookFeatureFlagProvider : FeatureFlagProvider {
    private val initialized = CompletableDeferred<Unit>()
    private val readyState = CompletableDeferred<Unit>()

    /**
     * A timeout returns normally rather than throwing, so callers continue either way.
     */
    override suspend fun awaitReady(timeoutMillis: Long) {
        // Waits for initialization first, then for the flags; gives up once the timeout elapses
        withTimeoutOrNull(timeoutMillis) {
            initialized.await()
            readyState.await()
        }
    }

    /**
     * Always returns defaultValue, so initialize, refresh and setUserId leave results unchanged.
     */
    override fun <T> getFlag(flag: FeatureFlag<T>): T = flag.defaultValue

    override fun refresh() {
    }

    override fun initialize(config: FeatureFlagsConfig) {
    }

    override fun setUserId(userId: String) {
    }
}
