/*
 * Holds one program record, with its ids, title, images, view count, tags, episodes and owning
 * channel, and is marked for kotlinx.serialization encoding and decoding.
 */
package com.jalvatec.kmp.channel.program.domain.model

import com.jalvatec.kmp.channel.channel.domian.model.Channel
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.channel.tag.domain.model.TagDomain
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding accepts input that lacks any field,
 * and callers must null-check each value, including the lists and the channel.
 */
@Serializable
data class Program(
    val id: Int? = null,
    val programId: String? = null,
    val title: String? = null,
    val tags: List<TagDomain>? = null,
    val isSingleton: Boolean? = null,
    val image: String? = null,
    val episodes: List<Episode>? = null,
    val background: String? = null,
    val viewCount: Int? = null,
    val channel: Channel? = null,
)
