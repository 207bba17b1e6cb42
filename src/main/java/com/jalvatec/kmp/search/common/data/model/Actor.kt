/*
 * Serializable holder for a single nullable hits field.
 */
package com.jalvatec.kmp.search.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Actor(
    val hits: ActorHilts?,
)
