package com.jalvatec.kmp.analytics.broker.domain.frauddetectin

import frauddetection.FraudCheckInput
import java.security.MessageDigest

/**
 * The fraud-detection field ("fd") of the broker reports: a SHA-256 digest, in hex, of the report's kind,
 * the session, the user status and activation frequency, and the report's own data, so that a report
 * whose fields were changed after it was built no longer matches its token.
 */
class FraudDetectionFactory<T> {

    enum class FraudType { LOGIN, STARTUP, VOTE, ARCHIVE, VOD, LIVE, DOWNLOAD, SEARCH }

    fun create(input: FraudCheckInput<T>): String {
        val data = input.brokerData
        val text = listOf(input.fraudType.name, data.xLiveSession, data.userStatus, data.activationFrequency, input.extraData)
            .joinToString("|")
        return MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
