package co.cytadex.television.presentation.fragments.episodebytag

import androidx.lifecycle.viewModelScope
import co.cytadex.base.BaseViewModel2
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.channel.tag.domain.usecase.PagedEpisodesByTagIdUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import episode.tag.EpisodesByTagIdViewState

class EpisodesByTagViewModel(
    val tagId: String,
    private val getEpisodesByTagUseCase: PagedEpisodesByTagIdUseCase,
) : BaseViewModel2() {
    private val mutableState = MutableStateFlow(EpisodesByTagIdViewState())
    val state = mutableState.asStateFlow()
    private val loadMutex = Mutex()

    /**
     * The first load starts when the view model is created, so the fragment only re-requests on
     * retry or scroll.
     */
    init {
        getEpisodesByTag(tagId)
    }

    fun getEpisodesByTag(tagId: String) {
        viewModelScope.launch {
            // The use case takes the current state and returns the next one. Calls run one at a
            // time, so each starts from the state the previous one set.
            loadMutex.withLock {
                mutableState.value = getEpisodesByTagUseCase(tagId, mutableState.value)
            }
        }
    }

    /**
     * Returns a snapshot of the episodes at the time of the call.
     */
    fun getEpisodes(): List<Episode> = state.value.episodes
}
