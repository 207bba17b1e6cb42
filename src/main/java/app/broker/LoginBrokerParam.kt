/*
 * Holds login event values; all six properties are non-null and required.
 */
package app.broker

data class LoginBrokerParam(
    val xLiveSession: String,
    val userStatus: String,
    val activationFrequency: Int,
    val fraudDetection: String,
    val resolution: String,
    val userPath: String
)
