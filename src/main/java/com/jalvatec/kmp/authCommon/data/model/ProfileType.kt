/*
 * Two-constant enum serialized by constant name, as neither sets SerialName.
 */
package com.jalvatec.kmp.authCommon.data.model

import kotlinx.serialization.Serializable

@Serializable
enum class ProfileType {
    ADD,
    NORMAL,
}
