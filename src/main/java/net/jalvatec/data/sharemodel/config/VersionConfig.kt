/*
 * Parcelable version info read by Gson: update policy, version string, web URL and message, all
 * nullable. isNeedToUpdate derives from the policy whether any update is offered.
 */
package net.jalvatec.data.sharemodel.config

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
@Keep
@Parcelize
data class VersionConfig(
    @SerializedName("update_type")
    val updateType: UpdateType? = null,
    val version: String? = null,
    @SerializedName("url_for_web")
    val urlForWeb: String? = null,
    val message: String? = null
) : Parcelable {

    /**
     * True for FORCE or OPTIONAL; NONE or a missing policy (null) gives false. It is recomputed
     * from updateType, so it is never written to the Parcel.
     */
    val isNeedToUpdate: Boolean
        get() = updateType == UpdateType.FORCE_APP_UPDATE ||
                updateType == UpdateType.OPTIONAL_APP_UPDATE

}
