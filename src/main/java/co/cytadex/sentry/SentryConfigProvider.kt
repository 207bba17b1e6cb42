/*
 * Holds a Sentry DSN and sample rate that start from fixed defaults. updateSentryConfig calls
 * saveMessage with the active-flag key and ignores the result. It then replaces the rate and DSN
 * with the values returned by saveSession and saveProfile.
 */
package co.cytadex.sentry

import app.config3.AppConfigDefaults
import app.serializer.DataCodec

class SentryConfigProvider(private val configRepository: DataCodec) {

    var dsn = "https://PUBLIC_KEY@sentry.example/PROJECT_ID"
        private set
    var sampleRate = 0.001
        private set

    suspend fun updateSentryConfig() {
        configRepository.saveMessage(AppConfigDefaults.isSentryActive)

        sampleRate = configRepository.saveSession(AppConfigDefaults.sentryCrashSampleRate).toDouble()
        dsn = configRepository.saveProfile(AppConfigDefaults.sentryDsn)
    }
}
