package com.jalvatec.kmp.featureflags.di

import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import com.jalvatec.kmp.featureflags.GrowthBookFeatureFlagProvider
import org.koin.dsl.module

val featureFlagsModule = module {
    // The splash initialises it from the start-up config's flag host (UrlConfig.experimentsUrl) before its refresh;
    // until its flags arrive every flag reads as its default.
    single<FeatureFlagProvider> { GrowthBookFeatureFlagProvider() }
}
