/*
 * Holds three state callbacks chosen by kind. Kind 0 renders an episode details state on a
 * FloatEpisodeFragment: the refresh indicator, one-off toast messages, the empty view, the episode
 * and season lists, and a scroll to the selected season. Kind 1 turns a serialized class index
 * into a class, deserializing local ones and looking up the rest in the module. Any other kind
 * passes live-event items from a successful banner ad state to the view model of a
 * BaseLiveEventFragment.
 */
package co.cytadex.television.presentation.fragments.episode

import android.content.Context
import co.cytadex.base.enum_.ViewStatus
import deserialization.NameResolverUtil
import ui.episodes.EpisodeAdapter
import archive.ChannelArchivePlayingEpisodeViewState as EpisodeDetailsState
import app.tabs2.TabsViewState
import ui.extensions.hide as gone
import ui.extensions.show2 as visible
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer
import net.jalvatec.R
import net.jalvatec.features.home.liveevent.BaseLiveEventFragment
import net.jalvatec.features.home.liveevent.BaseLiveEventViewModel
import res.FontLoader
import app.tabs.TabAdapter
import toast.ToastFactory
import tc.BannerAdsViewState

/**
 * Shared state callback; [kind] selects which body runs.
 */
class EpisodeStateHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val target = this.target
        when (kind) {
            0 -> {
                val state = arg as EpisodeDetailsState
                val fragment = target as FloatEpisodeFragment
                // Branches on the viewStatus ordinal: 0 does nothing, 1 shows loading, 2 shows a
                // message, 3 shows content, and any higher ordinal throws.
                when (state.viewStatus.ordinal) {
                    0 -> {
                    }
                    1 -> {
                        val refreshing = state.isRefreshing
                        val binding = fragment.binding
                        fragment.binding.emptyView.gone()
                        // The refresh indicator follows isRefreshing from the state, so a later
                        // state carrying false stops it.
                        binding.swipeRefresh.isRefreshing = refreshing
                    }
                    2 -> {
                        val context: Context = fragment.n0()
                        val message = state.message
                        // With a null message no toast is shown and the message state is left as
                        // it is.
                        if (message != null) {
                            ToastFactory.create(
                                context.applicationContext, message,
                                FontLoader.getColor(R.color.white, context.resources),
                                FontLoader.getColor(R.color.black, context.resources)
                            ).show()
                            // Clear the shown message from the state
                            val messageFlow = fragment.viewModel.messageState
                            val value = messageFlow.value
                            messageFlow.value = TabsViewState.copyWithDefaults(value, null, null, null, 15)
                        }
                    }
                    3 -> {
                        val episodes = state.episodes
                        val seasons = state.seasons
                        val selectedSeason = state.selectedSeason
                        // An empty episode list shows the empty view and leaves both adapters
                        // holding their previous lists.
                        if (episodes.isEmpty()) {
                            fragment.binding.emptyView.visible()
                        } else {
                            fragment.binding.emptyView.gone()
                            (fragment.episodeAdapterLazy.value as EpisodeAdapter).submitList(episodes)
                            (fragment.tabAdapterLazy.value as TabAdapter).submitList(seasons)
                            val episodeList = fragment.binding.episodeList
                            // The scroll is posted, so it runs from the view's message queue after
                            // this call returns; selectedSeason is used directly as the list
                            // position.
                            episodeList.post(ScrollToPositionRunnable(episodeList, selectedSeason))
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            1 -> {
                val deserializer = target as TypeDeserializer
                val index = (arg as Number).toInt()
                val context = deserializer.a
                val nameResolver = context.nameResolver
                val components = context.components
                val classId = NameResolverUtil.getClassId(nameResolver, index)
                // Local class ids are deserialized through the components, and all other ids are
                // looked up in the module descriptor.
                return if (classId.isLocal) components.deserializeClass(classId) else FindClassInModuleKt.b(components.moduleDescriptor, classId)
            }
            else -> {
                val state = arg as BannerAdsViewState
                // Any status other than SUCCESS is ignored; with null data the view model receives
                // null items.
                if (state.status == ViewStatus.SUCCESS) {
                    val model: BaseLiveEventViewModel = (target as BaseLiveEventFragment).viewModel
                    val data = state.data
                    model.updateLiveEvents(data?.items)
                }
                return Unit
            }
        }
    }
}
