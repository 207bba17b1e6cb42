/*
 * Holds the kotlinx.serialization shape of a search result, where each entry in hits wraps its
 * actor fields in a _source object.
 */
package com.jalvatec.kmp.search.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActorHilts(
    val hits: List<RealActorHilts>?
) {
    @Serializable
    data class RealActorHilts(
        val _source: ActorSource?
    )

    @Serializable
    data class ActorSource(
        val id: String? = null,
        @SerialName("ContentMetaID") val contentMetaId: String? = null,
        val title: String? = null,
        @SerialName("nickname") val nickName: String? = null,
        val image: String? = null,
        @SerialName("is_superstar") val isSuperStart: Boolean? = null,
        val biography: String? = null,
        @SerialName("birth_date") val birthDate: String? = null,
        @SerialName("birth_place") val birthPlace: String? = null,
        val gender: String? = null,
    )
}
