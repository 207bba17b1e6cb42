/*
 * Groups the request, device and content values for a download event; only client, market and
 * operatingSystem may be null, and no property has a default.
 */
package app.broker

data class DownloadBrokerParam(
    val authentication: String,
    val xLiveSession: String,
    val userStatus: String,
    val activationFrequency: Int,
    val fraudDetection: String,
    val client: String?,
    val appVersion: String,
    val market: String?,
    val operatingSystem: String?,
    val osVersion: String,
    val device: String,
    val resolution: String,
    val userAgent: String,
    val contentId: String,
    val quality: String,
    val userPath: String,
)
