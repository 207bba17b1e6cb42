/*
 * Serializable quality enum; entries carry no SerialName, so renaming FOURK would change its
 * encoded string.
 */
package com.jalvatec.kmp.productcommon.data.model.content.enum_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.jalvatec.kmp.productcommon.data.model.content.enum.Quality")
enum class Quality {
  SD, HD, FOURK, TV;

  companion object
}
