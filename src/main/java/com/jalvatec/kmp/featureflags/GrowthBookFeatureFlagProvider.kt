/*
 * Wraps the GrowthBook SDK so the app reads typed flags, falling back to each flag's default.
 * initialize builds the SDK once under a lock with device and app version attributes, and the
 * SDK's refresh handler completes readyState, which awaitReady waits on with a timeout.
 * getFeatureValue, refresh and setUserId all go through the nullable sdk field, so before
 * initialize, or after it fails, they return defaults or do nothing. Throwables from SDK calls are
 * logged, not rethrown.
 */
package com.jalvatec.kmp.featureflags

import com.sdk.growthbook.GBSDKBuilder
import com.sdk.growthbook.GrowthBookSDK
import com.sdk.growthbook.model.GBBoolean
import com.sdk.growthbook.model.GBNumber
import com.sdk.growthbook.model.GBString
import com.sdk.growthbook.model.toGbNumber
import com.sdk.growthbook.model.toGbString
import com.sdk.growthbook.network.GBNetworkDispatcherOkHttp

import io.github.aakira.napier.LogLevel

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

import kotlin.time.Duration.Companion.milliseconds

import logging.AppLogger

/**
 * [FeatureFlagProvider] backed by the GrowthBook SDK.
 */
class GrowthBookFeatureFlagProvider : FeatureFlagProvider {

    /**
     * Volatile so the unlocked null check in initialize and reads in getFeatureValue see the
     * instance assigned inside the lock.
     */
    @Volatile
    private var sdk: GrowthBookSDK? = null

    /**
     * Completed on both success and failure, so it marks that initialize has finished, not that it
     * succeeded.
     */
    private val initialized = CompletableDeferred<Unit>()

    // Completed with false when initialization fails.
    internal val readyState = CompletableDeferred<Boolean>()

    /**
     * Returns false both when the timeout elapses first and when readyState was completed with
     * false; with timeoutMillis 1000 and no handler call, it yields false after one second.
     */
    override suspend fun awaitReady(timeoutMillis: Long): Boolean =
        withTimeoutOrNull(timeoutMillis.milliseconds) { readyState.await() } ?: false

    override fun <T> getFeatureValue(flag: FeatureFlag<T>): T {
        // Before initialize, or after failed init, defaults are returned without touching the SDK.
        val instance = sdk ?: return flag.defaultValue
        return try {
            // A missing key, another GB type or a number of a different Kotlin type falls back to
            // the default; if GBNumber holds a Double, as? Int is null, so an IntFlag gets its
            // default.
            val value = when (flag) {
                is FeatureFlag.BooleanFlag ->
                    (instance.feature(flag.key).gbValue as? GBBoolean)?.value ?: flag.defaultValue
                is FeatureFlag.StringFlag ->
                    (instance.feature(flag.key).gbValue as? GBString)?.value ?: flag.defaultValue
                is FeatureFlag.IntFlag ->
                    ((instance.feature(flag.key).gbValue as? GBNumber)?.value as? Int)
                        ?: flag.defaultValue
                is FeatureFlag.LongFlag ->
                    ((instance.feature(flag.key).gbValue as? GBNumber)?.value as? Long)
                        ?: flag.defaultValue
                is FeatureFlag.FloatFlag ->
                    ((instance.feature(flag.key).gbValue as? GBNumber)?.value as? Float)
                        ?: flag.defaultValue
            }
            // Each branch yields its own subclass's value type, which matches T, so this cast
            // holds.
            @Suppress("UNCHECKED_CAST")
            value as T
        } catch (e: Throwable) {
            AppLogger.log(LogLevel.WARNING, "FeatureFlags", "GrowthBook evaluation failed for ${flag.key}: ${e.message}")
            flag.defaultValue
        }
    }

    override fun refresh() {
        try {
            // Does nothing while sdk is still null.
            sdk?.refreshCache()
        } catch (e: Throwable) {
            AppLogger.log(LogLevel.WARNING, "FeatureFlags", "GrowthBook refreshCache failed: ${e.message}")
        }
    }

    override fun initialize(config: FeatureFlagsConfig) {
        // Unlocked fast path; the repeated check inside the lock stops two concurrent first
        // callers from building two SDKs.
        if (sdk != null) return

        synchronized(this) {
            if (sdk != null) return

            try {
                val networkDispatcher = GBNetworkDispatcherOkHttp()

                val defaultAttrs = mapOf(
                    "deviceType" to config.deviceType.value.toGbString(),
                    "appVersionName" to config.appVersionName.toGbString(),
                    "appVersionCode" to config.appVersionCode.toGbNumber(),
                )

                // Only the first refresh result reaches readyState, because complete ignores later
                // calls, so later refreshes never change what awaitReady returns.
                sdk = GBSDKBuilder(
                    "YOUR_GROWTHBOOK_CLIENT_KEY",
                    config.apiHost,
                    null,
                    networkDispatcher,
                    defaultAttrs,
                    null,
                    { _, _ -> },
                    false,
                    false,
                ).setRefreshHandler { isRefreshed, _ -> readyState.complete(isRefreshed) }.initialize()

                // Marks only that setup finished; readiness comes from the refresh handler.
                initialized.complete(Unit)
            } catch (e: Throwable) {
                AppLogger.log(LogLevel.ERROR, "FeatureFlags", "GrowthBook initialization failed: ${e.message}")
                // Releases awaitReady callers at once with false instead of letting them wait out
                // the timeout.
                readyState.complete(false)
                initialized.complete(Unit)
            }
        }
    }

    /**
     * Before initialize this is a no-op and the id is not kept.
     */
    override fun setUserId(userId: String) {
        try {
            sdk?.updateAttributes(mapOf("auid" to userId.toGbString()))
        } catch (e: Throwable) {
            AppLogger.log(LogLevel.WARNING, "FeatureFlags", "GrowthBook setAttribute failed for auid: ${e.message}")
        }
    }
}
