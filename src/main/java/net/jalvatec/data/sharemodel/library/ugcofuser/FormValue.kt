/*
 * Holds one nullable key string and one nullable value string.
 */
package net.jalvatec.data.sharemodel.library.ugcofuser

import androidx.annotation.Keep

@Keep
data class FormValue(
    val key: String?,
    val value: String?
)
