package com.jalvatec.kmp.featureflags

/**
 * Type-safe feature flag definition with a default value.
 *
 * Create feature flags using the nested classes:
 * ```kotlin
 * val MY_FLAG = FeatureFlag.BooleanFlag(defaultValue = false, key = "my-flag-key")
 * val MY_STRING = FeatureFlag.StringFlag(defaultValue = "default", key = "my-string-key")
 * ```
 *
 * @param T The type of the feature flag value (Boolean, String, Int, Long, or Float).
 * @param defaultValue The default value to use when the flag is not found or an error occurs.
 * @param key The feature flag key used to look up the value.
 */

sealed class FeatureFlag<T>(val defaultValue: T, val key: String) {

    /**
     * Only these five subclasses can exist, so T is limited to Boolean, String, Int, Long or
     * Float, and a when over FeatureFlag needs no else branch.
     */
    class BooleanFlag(defaultValue: Boolean, key: String) :
        FeatureFlag<Boolean>(defaultValue, key)

    class StringFlag(defaultValue: String, key: String) :
        FeatureFlag<String>(defaultValue, key)

    class IntFlag(defaultValue: Int, key: String) :
        FeatureFlag<Int>(defaultValue, key)

    class LongFlag(defaultValue: Long, key: String) :
        FeatureFlag<Long>(defaultValue, key)

    class FloatFlag(defaultValue: Float, key: String) :
        FeatureFlag<Float>(defaultValue, key)
}
