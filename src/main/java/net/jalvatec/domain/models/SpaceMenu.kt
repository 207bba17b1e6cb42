/*
 * Serializable space entry with two names; isMore and isSelected default to false, and both
 * resource ids default to null.
 */
package net.jalvatec.domain.models

import java.io.Serializable

data class SpaceMenu(
    val spaceID: String?,
    val nameEn: String,
    val nameFa: String,
    val isMore:Boolean = false,
    val isSelected:Boolean = false,
    val textSizeResId:Int?=null,
    val fontResId:Int?=null
): Serializable
