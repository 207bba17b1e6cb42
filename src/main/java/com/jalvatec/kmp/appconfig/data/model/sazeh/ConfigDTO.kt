/*
 * Serializable response that holds an optional JSON object body, left undecoded, and an optional
 * message.
 */
package com.jalvatec.kmp.appconfig.data.model.sazeh

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
class ConfigDTO(
    val body: JsonObject?,
    val message: String?,
)
