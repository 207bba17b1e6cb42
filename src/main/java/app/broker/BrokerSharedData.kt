/*
 * Bundles a network client with session, status and count values as one immutable value.
 */
package app.broker

import com.jalvatec.kmp.network.client.Client

data class BrokerSharedData(
    val client: Client,
    val xLiveSession: String,
    val userStatus: String,
    val activationFrequency: Int,
    val contentWatchCount: Int,
    val isBrokerEventsActive: Boolean,
)
