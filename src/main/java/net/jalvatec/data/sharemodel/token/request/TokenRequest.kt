/*
 * Wraps a nullable suid; @Keep stops code shrinking from removing or renaming it.
 */
package net.jalvatec.data.sharemodel.token.request

import androidx.annotation.Keep

@Keep
data class TokenRequest(
  val suid: String?
)
