// Stand-in for the AppMetrica analytics SDK's config (not served): the builder the app calls.
package io.appmetrica.analytics

class AppMetricaConfig private constructor(val apiKey: String, val logs: Boolean) {
    class Builder internal constructor(private val apiKey: String) {
        private var logs = false
        fun withLogs(): Builder = apply { logs = true }
        fun build(): AppMetricaConfig = AppMetricaConfig(apiKey, logs)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String): Builder = Builder(apiKey)
    }
}
