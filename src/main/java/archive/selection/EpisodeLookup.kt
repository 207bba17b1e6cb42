package archive.selection

import com.jalvatec.kmp.channel.episode.domian.model.Episode

/**
 * Utility for looking up episodes by playback state in collections
 */
object EpisodeLookup {
    /**
     * Finds the first episode that is loading
     *
     * @param episodes List of episodes to search
     * @return Loading episode or null if none is loading
     */
    fun findLoadingEpisode(episodes: List<Episode>): Episode? {
        // Returns only the first match; any other loading episodes are ignored.
        return episodes.find { it.isLoading }
    }

    /**
     * Finds the first episode that is playing
     *
     * @param episodes List of episodes to search
     * @return Playing episode or null if none is playing
     */
    fun findPlayingEpisode(episodes: List<Episode>): Episode? {
        // Returns only the first match; any other playing episodes are ignored.
        return episodes.find { it.isPlaying }
    }

    /**
     * Resets loading and playing state of the episode at [index]; a negative index is ignored
     */
    fun resetEpisodeAt(episodes: ArrayList<Episode>, index: Int) {
        // A -1 from indexOfFirst can be passed straight in. An index past the end throws
        // IndexOutOfBoundsException.
        if (index >= 0) {
            // Replaces the element in place, so the caller's list is changed.
            episodes[index] = episodes[index].copy(
                isLoading = false,
                isPlaying = false
            )
        }
    }

    /** The receiver form the archive view model calls. */
    @JvmName("resetEpisodeAtReceiver")
    fun ArrayList<Episode>.resetEpisodeAt(index: Int) = resetEpisodeAt(this, index)

    /** Marks the episode at [index] loading, clearing the loading and playing marks of the others (the older archive page's call). */
    fun setLoading(index: Int, episodes: List<Episode>): List<Episode> =
        episodes.mapIndexed { i, episode -> episode.copy(isLoading = i == index, isPlaying = false) }

    /** The loaded episodes followed by a new page's (the older archive page's by-date load). */
    fun mergeEpisodes(oldEpisodes: List<Episode>, newEpisodes: List<Episode>?): MutableList<Episode> =
        (oldEpisodes + newEpisodes.orEmpty()).toMutableList()

    /** Marks the episode at [index] playing, clearing the loading and playing marks of the others. */
    fun setPlaying(index: Int, episodes: List<Episode>): List<Episode> =
        episodes.mapIndexed { i, episode -> episode.copy(isPlaying = i == index, isLoading = false) }
}
