/*
 * Joins an ad error's type name, error code name and message into one string, one part per line.
 */
package player.data

import com.google.ads.interactivemedia.v3.api.AdErrorEvent

object AdErrorMessages {
    fun formatAdError(event: AdErrorEvent): String {
        val errorType = event.error.errorType.name
        val errorCode = event.error.errorCode.name
        val message: String = event.error.message
        return "$errorType\n$errorCode\n$message"
    }
}
