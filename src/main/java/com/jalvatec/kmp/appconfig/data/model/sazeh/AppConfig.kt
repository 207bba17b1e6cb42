/*
 * Serializable root config; versionConfig maps to the JSON key "current", and both parts default
 * to null.
 */
package com.jalvatec.kmp.appconfig.data.model.sazeh

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppConfig(
    val config: Config? = null,
    @SerialName("current")
    val versionConfig: VersionConfig? = null
)
