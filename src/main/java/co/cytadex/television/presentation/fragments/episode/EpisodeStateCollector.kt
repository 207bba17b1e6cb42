/*
 * Turns each emitted episode view state into screen changes and player setup. A failure shows a
 * retry message and the failed layout, and loading does nothing. Success first checks the view
 * model's current episode and shows the unavailable layout and stops when it is not enabled.
 * Otherwise it fills the player info panel, rebuilds the television media for the emitted episode
 * and shows the player. Then, when the view model's episode list is empty and a current episode
 * exists, it starts parallel fetches for the program and for each tag, and hands all the results
 * to the view model together.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.compose.animation.core.x_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import co.cytadex.player.media.MediaFactory

import extensions.ViewExtensions

import flow.StateUpdater

import kotlin.collections.s_2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import model.PlayerInfoData

import net.jalvatec.common.dispatchers.TWDispatchers

import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import state.EpisodeViewState
import state.ResultStatus

internal class EpisodeStateCollector(
    private val fragment: EpisodeFragment,
) : FlowCollector<EpisodeViewState> {
    override suspend fun emit(value: EpisodeViewState) {
        when (value.status) {
            ResultStatus.FAILED -> {
                ViewExtensions.showMessage(
                    this.fragment.requireContext(),
                    value.message
                ) { this.fragment.retryPlayingEpisode() }

                ViewExtensions.hide(this.fragment.binding.coordinatorLayoutEpisode)
                ViewExtensions.hide(this.fragment.binding.layoutPlayer)
                ViewExtensions.show(this.fragment.binding.layoutFailed.root)
                ViewExtensions.hide(this.fragment.binding.pbLoadNetwork)

            }

            ResultStatus.LOADING -> {}

            ResultStatus.SUCCESS -> with(this.fragment) {
                val episodeState = this.viewModel.episodeState
                // This reads the view model's current episodeState, not the emitted value; it
                // holds when the episode or its enable flag is null, or the flag is false.
                if (episodeState.value.episode?.enable == null || episodeState.value.episode?.enable != true) {
                    ViewExtensions.hide(this.binding.coordinatorLayoutEpisode)
                    ViewExtensions.hide(this.binding.layoutPlayer)
                    ViewExtensions.show(this.binding.layoutUnavailable.root)
                    ViewExtensions.hide(this.binding.pbLoadNetwork)
                    // Leaving the with block here also skips the episode list loading further
                    // down.
                    return@with
                }


                // A null episode only shows the empty view, but the layout changes after the if
                // still run, so the player layout is shown either way.
                value.episode.let { episode ->
                    if (episode == null) {
                        ViewExtensions.show(this.binding.episodeEmpty)
                    } else {
                        ViewExtensions.hide(this.binding.episodeEmpty)
                        val title = episode.title ?: ""
                        val hasProgram = episode.program != null
                        this.viewModel.isArchiveFavorite()
                        val programId: String?
                        val programTitle: String?
                        val channelName: String?
                        val playerInfoImage: String?
                        if (hasProgram) {
                            programId = episode.program?.programId ?: ""
                            playerInfoImage = episode.playerInfoImage
                            channelName = episode.channel?.name ?: ""
                            programTitle = episode.program?.title ?: ""
                        } else {
                            programId = null
                            programTitle = null
                            channelName = null
                            playerInfoImage = null
                        }
                        this.binding.playerInfoView.setData(
                            PlayerInfoData(
                                programId,
                                title,
                                hasProgram,
                                episode.viewCount?.toInt(),
                                x_2.k(episode.startedAt),
                                programTitle,
                                channelName,
                                playerInfoImage
                            )
                        )
                        this.binding.playerInfoView.refresh()
                        this.binding.playerInfoView.setPlayerInfoCallBack { onPlayerInfoClicked(episode) }
                        // The button is hidden when there is no file, or when downloadable is null
                        // or false; nothing here shows it again.
                        if (episode.episodeFile.isNullOrEmpty() || episode.downloadable == null
                            || episode.downloadable == false
                        ) {
                            ViewExtensions.hide(this.binding.playerInfoView.binding.btnDownload)
                        }

                        val systemCode = episode.channel?.descriptor ?: ""
                        val episodeId = episode.episodeId ?: ""
                        val duration = episode.duration
                        // Each successful emission with an episode resets the player view and
                        // builds new media, so repeated emissions rebuild playback every time.
                        this.binding.playerView.reset()
                        // release the previous ads loader before a new player is created
                        this.adsMedia?.let { adsMedia ->
                            adsMedia.adsLoader?.release()
                            adsMedia.adsLoader = null
                        }
                        // The factory gets its owner, channel descriptor and episode id before
                        // create; an episode with no channel passes an empty descriptor.
                        val factory = MediaFactory()
                        factory.owner = this
                        factory.channelDescriptor = systemCode
                        factory.episodeId = episodeId
                        val createdMedia = factory.create(MediaFactory.MediaType.TELEVISION, requireContext())
                        this.media = createdMedia
                        // duration is captured from this emission, so onPlayerPrepared gets the
                        // length of the episode that built this media.
                        createdMedia.addCallback { onPlayerReady() }
                        this.media?.addListener { onPlayerPrepared(duration) }
                        // A new observePlayer coroutine is launched in the lifecycle scope on
                        // every such emission.
                        lifecycleScope.launch { observePlayer() }
                    }
                    ViewExtensions.show(this.binding.coordinatorLayoutEpisode)
                    ViewExtensions.show(this.binding.layoutPlayer)
                    ViewExtensions.hide(this.binding.layoutFailed.root)
                    ViewExtensions.hide(this.binding.pbLoadNetwork)
                }


                // List loading runs only while episodeListState holds no episodes and the view
                // model has a current episode, so a list that already holds episodes is not
                // fetched again here.
                val fetchPlayerItems = this@with.viewModel.episodeListState.value.episodes
                if (fetchPlayerItems.isEmpty() && this@with.viewModel.getCurrentEpisode() != null) {
                    val model = this.viewModel
                    val episodeItems = model.episodeListState

                    StateUpdater.update(episodeItems) { it.copy(status = ResultStatus.LOADING) }

                    model.getCurrentEpisode()?.let { episode ->
                        episode.program?.programId?.let { programId ->
                            // calculate size for program tag list
                            val lastItem = s_2.I(model.getEpisodeItems())
                            // For example, a picked item with 5 items gives 3, and a missing item
                            // or a null items list gives 0.
                            val programTabSize = if (lastItem != null && lastItem.items != null)
                                lastItem.items!!.size - 2
                            else
                                0
                            val queue = mutableListOf<Deferred<*>>(
                                model.viewModelScope.async(
                                    KoinJavaComponent.get<CoroutineDispatcher>(
                                        CoroutineDispatcher::class.java,
                                        named(TWDispatchers.Default)
                                    )
                                ) {
                                    model.getProgram(programId, 10, programTabSize)
                                }
                            )

                            // Tags are numbered from 1, so the first tag fetch gets index 1 and
                            // the program fetch stays first in the queue.
                            model.getCurrentEpisode()?.let { currentEpisode ->
                                currentEpisode.tags?.forEachIndexed { index, tag ->
                                    queue.add(
                                        model.viewModelScope.async(
                                            KoinJavaComponent.get<CoroutineDispatcher>(
                                                CoroutineDispatcher::class.java,
                                                named(TWDispatchers.Default)
                                            )
                                        ) {
                                            model.getEpisodesByTag(tag, index + 1)
                                        }
                                    )
                                }
                            }
                            // The queue always holds at least the program fetch, so isRefreshing
                            // is set to true here.
                            StateUpdater.update(episodeItems) { it.copy(isRefreshing = queue.isNotEmpty()) }

                            // awaitAll returns results in queue order, with the program first and
                            // then the tags in order. It fails if any fetch fails, and then
                            // onProgramAndEpisodeTagsLoaded is not called.
                            model.viewModelScope.launch {
                                model.onProgramAndEpisodeTagsLoaded(queue.awaitAll())
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
