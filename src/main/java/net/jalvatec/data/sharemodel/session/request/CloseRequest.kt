/*
 * Wraps a single jti string as the whole body of a kept, immutable request.
 */
package net.jalvatec.data.sharemodel.session.request

import androidx.annotation.Keep

@Keep
data class CloseRequest(
    val jti: String
)
