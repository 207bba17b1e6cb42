/*
 * Immutable value holding a split page location and referrer, a title and a timestamp, all
 * nullable.
 */
package app.broker

data class StartupBrokerParam(
    val pageLocationFirstPart: String?,
    val pageLocationSecondPart: String?,
    val pageReferrerFirstPart: String?,
    val pageReferrerSecondPart: String?,
    val pageTitle: String?,
    val timeStamp: Long?,
)
