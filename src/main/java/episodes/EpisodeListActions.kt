package episodes

import com.jalvatec.kmp.channel.episode.domian.model.Episode

interface EpisodeListActions {
    /**
     * selectId accepts null, and onItemAction's enabled flag may be null.
     */
    fun selectId(id: Long?)

    fun onIndexChanged(index: Int)

    fun onIndexSelected(index: Int)

    fun onDismiss()

    fun onItemAction(id: String, title: String, index: Int, enabled: Boolean?)

    fun onEpisodeClicked(episode: Episode, index: Int)
}
