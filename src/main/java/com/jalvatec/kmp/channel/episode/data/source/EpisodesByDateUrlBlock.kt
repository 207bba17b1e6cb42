package com.jalvatec.kmp.channel.episode.data.source

import episoderequest.DateRange
import io.ktor.http.URLBuilder

/**
 * Writes six keys from the DateRange plus the descriptor; the second URLBuilder is never read.
 */
internal class EpisodesByDateUrlBlock(private val episodesRequestParams: DateRange,
                                      private val descriptor: String
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        with(url) {
            j.e("First", episodesRequestParams.first.toString())
            j.e("Offset", episodesRequestParams.offset.toString())
            j.e("ChannelDescriptor", descriptor)
            // FromDate and ToDate are passed as they stand, without toString().
            j.e("FromDate", episodesRequestParams.fromDate)
            j.e("ToDate", episodesRequestParams.toDate)
            j.e("IsClip", episodesRequestParams.isClip.toString())
        }
    }
}
