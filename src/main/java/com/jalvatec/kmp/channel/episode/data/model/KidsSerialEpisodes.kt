/*
 * Nests a serializable poster model, holding only a URL, inside a plain outer class.
 */
package com.jalvatec.kmp.channel.episode.data.model

import kotlinx.serialization.Serializable

class KidsSerialEpisodes {
    @Serializable
    data class Poster(
        val url: String
    )
}
