/*
 * Holds one space as decoded by kotlinx.serialization: its id, English and Persian names,
 * ordering, type and nested pages, rows and menus, each read from its own JSON key.
 */
package com.jalvatec.kmp.editorial.data.model.space

import com.jalvatec.kmp.editorial.data.model.EditorialRowDTO
import com.jalvatec.kmp.editorial.data.model.SpaceMenusDTO
import com.jalvatec.kmp.editorial.data.model.SpacePageDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The keys is_enable, order, logic_id and logic_section_title have no default, so they must appear
 * in the JSON, even as null, or decoding fails; rows is a var, so it can be replaced after
 * decoding.
 */
@Serializable
data class SpaceByNameDTO(
    @SerialName("SpaceID")
    val spaceId: String? = null,
    @SerialName("is_enable")
    val isEnabled: Boolean?,
    @SerialName("name")
    val nameEnglish: String? = null,
    @SerialName("name_fa")
    val namePersian: String? = null,
    @SerialName("order")
    val order: Int?,
    @SerialName("pages")
    val pages: List<SpacePageDTO>? = null,
    @SerialName("rows")
    var rows: List<EditorialRowDTO>? = null,
    @SerialName("space_menus")
    val spaceMenus: List<SpaceMenusDTO>? = null,
    @SerialName("space_type")
    val spaceType: String? = null,
    @SerialName("logic_id")
    val logicId: String?,
    @SerialName("logic_section_title")
    val logicSectionTitle: String?
)
