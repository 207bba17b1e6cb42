package com.jalvatec.kmp.featureflags.di

import app.config3.AppConfigDefaults
import app.serializer.DataCodec
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import com.jalvatec.kmp.featureflags.FeatureFlagsConfig
import com.jalvatec.kmp.featureflags.GrowthBookFeatureFlagProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.dsl.module

val featureFlagsModule = module {
    // Initialised in the background from the stored flag-service host, so resolving the provider
    // never waits on the DataStore; until its flags arrive every flag reads as its default.
    single<FeatureFlagProvider> {
        val codec = get<DataCodec>()
        GrowthBookFeatureFlagProvider().also { provider ->
            CoroutineScope(Dispatchers.IO).launch {
                provider.initialize(FeatureFlagsConfig(apiHost = codec.loadSetting(AppConfigDefaults.growthBookApiHostUrl)))
            }
        }
    }
}
