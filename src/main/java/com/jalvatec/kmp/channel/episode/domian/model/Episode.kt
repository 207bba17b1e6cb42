/*
 * Holds one episode's data for serialization and display, with a helper that picks the image for
 * the player. Most fields are nullable and default to null, so partial input still decodes.
 * getPlayerInfoImage reads only program and channel, building its result with the shared
 * toImageUrl extension.
 */
package com.jalvatec.kmp.channel.episode.domian.model

import com.jalvatec.kmp.channel.channel.domian.model.Channel
import com.jalvatec.kmp.channel.episode.data.model.EpisodeFile
import com.jalvatec.kmp.channel.program.domain.model.Program
import com.jalvatec.kmp.channel.tag.domain.model.TagDomain
import kotlinx.serialization.Serializable
import co.cytadex.general.tools.toImageUrl

/**
 * readableDuration has no default, so kotlinx.serialization rejects input without it; isPlaying
 * and isLoading default to false when absent.
 */
@Serializable
data class Episode(
    val episodeId: String? = null,
    val alias: String? = null,
    val title: String? = null,
    val isClip: Boolean? = null,
    val duration: Int? = null,
    val episodeToken: String? = null,
    val enable: Boolean? = null,
    val episodeFile: List<EpisodeFile>? = null,
    val viewCount: Int? = null,
    val downloadCount: Int? = null,
    val startedAt: String? = null,
    val downloadable: Boolean? = null,
    val image: String? = null,
    val isPlaying: Boolean = false,
    val isLoading: Boolean = false,
    val descriptor: String? = null,
    val clock: String? = null,
    val tags: List<TagDomain>? = null,
    val channel: Channel? = null,
    val program: Program? = null,
    val imageUrl: String? = null,
    val readableDuration: String,
    val viewCountText:String?=null,
    val programTitle:String?=null,
    val startedAtAgoText:String?=null
) {
    // Prefers the program image; falls back to the channel logo.
    fun getPlayerInfoImage(): String? {
        // Copying both values into locals lets the checks below smart-cast them to non-null.
        val imageName = channel?.imageName
        val programImage = program?.image
        // If both are set, the program image wins and the channel logo is ignored.
        return if (programImage != null) {
            "programImages".toImageUrl(programImage)
        } else if(imageName != null){
            "channelsLogo".toImageUrl(imageName)
        }else{
            // Reached when program or channel is null, or neither has an image.
            null
        }
    }
}
