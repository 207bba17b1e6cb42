/*
 * Adds the paging, channel, date-range and clip-flag query parameters of an episodes-by-date
 * request to a URL builder.
 */
package com.jalvatec.kmp.channel.episode.data.source

import app.episodes.EpisodesRequestParams
import io.ktor.http.URLBuilder

internal class EpisodesByDateUrlBlock(private val episodesRequestParams: EpisodesRequestParams,
                                      private val descriptor: String
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        with(url) {
            // Numbers and the flag go through toString, so first 10 becomes "10" and isClip true
            // becomes "true"; the date strings are appended as they are.
            parameters.append("First", episodesRequestParams.first.toString())
            parameters.append("Offset", episodesRequestParams.offset.toString())
            parameters.append("ChannelDescriptor", descriptor)
            parameters.append("FromDate", episodesRequestParams.fromDate)
            parameters.append("ToDate", episodesRequestParams.toDate)
            parameters.append("IsClip", episodesRequestParams.isClip.toString())
        }
    }
}
