package com.jalvatec.kmp.featureflags

/**
 * Central collection of all feature flag definitions with their default values.
 * Each declaration carries the default value and flag key directly.
 */
object FeatureFlagDefaults {

    /**
     * Every flag here defaults to false, so each feature stays off until a provider returns
     * another value.
     */
    val nativeProgramFlag = FeatureFlag.BooleanFlag(
         defaultValue = false,
        key ="mobile-native-program-enabled"
    )
    val shortVideosFlag = FeatureFlag.BooleanFlag(
        defaultValue = false,
        key = "mobile-short-videos-enabled"
    )

    val kidsDesignFlag = FeatureFlag.BooleanFlag(
        defaultValue = false,
        key = "mobile-new-design-kids-enabled"
    )
}
