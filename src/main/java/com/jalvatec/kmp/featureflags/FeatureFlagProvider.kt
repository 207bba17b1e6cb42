package com.jalvatec.kmp.featureflags

/**
 * The feature flag retrieval logic.
 */
interface FeatureFlagProvider {
    /**
     * Suspends until the provider has finished initialization and flag loading completes,
     * or until the timeout elapses.
     */
    suspend fun awaitReady(timeoutMillis: Long = 1000): Boolean

    /**
     * The result is typed by the flag's T, so call sites need no cast.
     */
    fun <T> getFeatureValue(flag: FeatureFlag<T>): T

    fun refresh()

    fun initialize(config: FeatureFlagsConfig)

    fun setUserId(userId: String)

}
