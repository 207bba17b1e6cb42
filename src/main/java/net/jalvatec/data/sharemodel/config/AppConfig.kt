/*
 * Top-level app settings from Gson: general config plus the version info under key current.
 */
package net.jalvatec.data.sharemodel.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
@Keep
data class AppConfig(
    val config: Config? = null,
    @SerializedName("current")
    val versionConfig: VersionConfig? = null
)
