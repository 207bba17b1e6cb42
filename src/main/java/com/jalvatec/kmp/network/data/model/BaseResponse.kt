/*
 * Generic serializable wrapper: a nullable payload plus a nullable message.
 */
package com.jalvatec.kmp.network.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BaseResponse<T>(
    val body: T?,
    val message: String?,
)
