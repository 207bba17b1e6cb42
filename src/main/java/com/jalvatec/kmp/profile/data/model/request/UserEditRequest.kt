/*
 * Serializable model carrying only a name, encoded under the key name.
 */
package com.jalvatec.kmp.profile.data.model.request

import kotlinx.serialization.Serializable

@Serializable
data class UserEditRequest(val name: String)
