/*
 * Holds one decoded page record for kotlinx.serialization, mapping JSON keys such as "PageID",
 * "name" and "name_fa" to properties through @SerialName. Decoding requires pageId and both names;
 * every other field is optional.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults apply only when a key is missing. An explicit JSON null still gives null, even for the
 * list fields that default to empty lists.
 */
@Serializable
data class SpacePageDTO(
    @SerialName("PageID")
    val pageId: String,
    @SerialName("name")
    val nameEnglish: String,
    @SerialName("name_fa")
    val namePersian: String,
    val rows: List<EditorialRowDTO>? = emptyList(),
    @SerialName("logic_id")
    val logicId: String? = null,
    @SerialName("logic_section_title")
    val logicSectionTitle: String? = null,
    val candidate: String? = null,
    @SerialName("is_enable")
    val isEnable: Boolean? = null,
    val order: Int? = null,
    @SerialName("owned_by_creator")
    val ownedByCreator: String? = null,
    @SerialName("social_networks")
    val socialNetworks: List<SocialNetworkDTO>? = emptyList(),
    @SerialName("space_menus")
    val spaceMenus: List<SpaceMenuDTO>? = emptyList(),
    val tag: TagDTO? = null,
    @SerialName("tag_type")
    val tagType: String? = null
)
