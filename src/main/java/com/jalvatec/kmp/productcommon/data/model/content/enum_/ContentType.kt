/*
 * Serializable content-type enum; each value is encoded as its constant name.
 */
package com.jalvatec.kmp.productcommon.data.model.content.enum_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.jalvatec.kmp.productcommon.data.model.content.enum.ContentType")
enum class ContentType {
    MOVIE, SERIAL, COLLECTION, SERIALPARTS, NOT_SPECIFIED, PROGRAM;

    /**
     * The empty companion lets extension functions attach to ContentType itself.
     */
    companion object
}
