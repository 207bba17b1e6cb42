/*
 * Serializable enum of two dubbing kinds; each value is written as its constant name, for example
 * DUBBED.
 */
package com.jalvatec.kmp.productcommon.data.model.content.enum_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.jalvatec.kmp.productcommon.data.model.content.enum.DubbedType")
enum class DubbedType {
  SPECIFIC_DUBBED, DUBBED;

  companion object
}
