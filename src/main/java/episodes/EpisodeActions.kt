package episodes

import com.jalvatec.kmp.channel.episode.domian.model.Episode

interface EpisodeActions {
    /**
     * onIdSelected accepts null, and onSearch's clip flag may be null.
     */
    fun onIdSelected(id: Long?)

    fun scrollToPosition(position: Int)

    fun onRetry(descriptor: Int)

    fun onBack()

    fun onSearch(clipId: String?, descriptor: String?, rowPosition: Int, clip: Boolean?)

    fun onEpisodeAction(episode: Episode, index: Int)
}
