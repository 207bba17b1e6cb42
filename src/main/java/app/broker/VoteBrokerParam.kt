/*
 * Groups content, session, user and device details into one immutable value.
 */
package app.broker

/**
 * Only client, market and osType may be null; the other eleven properties are required at
 * construction.
 */
data class VoteBrokerParam(
    val contentId: String,
    val xLiveSession: String,
    val userStatus: String,
    val activationFrequency: Int,
    val fraudDetection: String,
    val client: String?,
    val appVersion: String,
    val market: String?,
    val osVersion: String,
    val device: String,
    val resolution: String,
    val timestamp: Long,
    val osType: String?,
    val userPath: String
)
