/*
 * Groups twelve nullable fields, including a nested Campaign and a list of nullable FormValue
 * entries, so readers must null-check each one.
 */
package net.jalvatec.data.sharemodel.library.ugcofuser

import androidx.annotation.Keep

@Keep
data class UgcOfUser(
    val campaign: Campaign?,
    val createdAt: String?,
    val duration: Int?,
    val formValues: List<FormValue?>?,
    val id: String?,
    val reviewerResponse: String?,
    val status: Int?,
    val suid: String?,
    val tags: List<String?>?,
    val thumbnail: String?,
    val videoId: String?,
    val viewCount: Int?
)
