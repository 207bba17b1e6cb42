/*
 * Describes an app version, its update urgency, a web URL and a message, and can be
 * JSON-deserialized or sent through an Android Parcel. writeToParcel and CREATOR must match field
 * by field: an int flag, the enum name only when the flag is 1, then version, URL and message.
 */
package com.jalvatec.kmp.appconfig.data.model.sazeh

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VersionConfig(
    @SerialName("update_type") val updateType: UpdateType? = null,
    val version: String? = null,
    @SerialName("url_for_web") val urlForWeb: String? = null,
    val message: String? = null
) : Parcelable {

    /**
     * NONE_APP_UPDATE and a null type both mean that no update is needed.
     */
    fun isNeedToUpdate(): Boolean =
        updateType == UpdateType.FORCE_APP_UPDATE || updateType == UpdateType.OPTIONAL_APP_UPDATE

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            updateType?.let {
                writeInt(1) // A non-null indicator
                writeString(it.name) // Write enum as a string
            } ?: run {
                writeInt(0) // A null indicator
            }

            writeString(version)
            writeString(urlForWeb)
            writeString(message)
        }
    }

    override fun describeContents(): Int = 0


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VersionConfig> {
            override fun createFromParcel(parcel: Parcel): VersionConfig {
                return VersionConfig(
                    if (parcel.readInt() == 0) null
                    else UpdateType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VersionConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
