/*
 * Adds the episode id as the EpisodeId query parameter; invoking twice appends a second value
 * rather than replacing it.
 */
package com.jalvatec.kmp.channel.episode.data.source

import io.ktor.http.URLBuilder

internal class EpisodeDetailUrlBlock(private val episodeId: String) :
    (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        with(url) {
            parameters.append("EpisodeId", episodeId)
        }
    }
}
