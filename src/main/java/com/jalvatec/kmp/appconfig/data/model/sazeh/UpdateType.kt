/*
 * Update urgency levels, serialized as the short names FORCE, OPTIONAL and NONE instead of the
 * constant names.
 */
package com.jalvatec.kmp.appconfig.data.model.sazeh

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UpdateType {
    @SerialName("FORCE")
    FORCE_APP_UPDATE,

    @SerialName("OPTIONAL")
    OPTIONAL_APP_UPDATE,

    @SerialName("NONE")
    NONE_APP_UPDATE
}
