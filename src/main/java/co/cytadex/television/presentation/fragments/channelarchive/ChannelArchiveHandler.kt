/*
 * Dispatches a single-argument call by kind. Kind 0 renders an episode archive view state into the
 * base archive fragment's error, loading, content, header and empty views. Kind 1 calls cancel on
 * target, and kind 2 passes value to target's n. Any other kind returns the result of vw.p_2,
 * called with target's b and value; every other branch returns Unit.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import archive.EpisodeChannelArchiveViewState
import jy.z_2
import net.jalvatec.R
import sw.t_2
import ui.extensions.hide
import ui.extensions.show2 as show

// Runs one of several unrelated callbacks, selected by kind.
class ChannelArchiveHandler(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = value as EpisodeChannelArchiveViewState
                val fragment = target as BaseChannelArchiveFragment
                // Branches on the position of the view status in its enum.
                when (state.viewStatus.ordinal) {
                    // Because the match is by ordinal, reordering the status enum's constants
                    // would silently move states between these branches.
                    0 -> fragment.showEmptyView(false)
                    1 -> fragment.updateEpisodes(state)
                    // The error state shows the error container and hides loading and content, yet
                    // still pushes the state's episodes and hides the empty view.
                    2 -> {
                        val binding = fragment.binding
                        binding.errorLayout.errorContainer.show()
                        binding.loadingView.hide()
                        binding.contentLayout.hide()
                        fragment.updateEpisodes(state)
                        fragment.showEmptyView(false)
                    }
                    3 -> {
                        val binding = fragment.binding
                        binding.errorLayout.errorContainer.hide()
                        binding.loadingView.hide()
                        binding.contentLayout.show()
                        // The channel_archive string is used as a format pattern, with the page
                        // state's channelTitle substituted into it.
                        val title = fragment.getString(R.string.channel_archive)
                        fragment.binding.headerLayout.titleButton.text =
                            String.format(title, fragment.viewModel.pageState.value.channelTitle)
                        fragment.updateEpisodes(state)
                        // The empty view appears only when this state carries no episodes.
                        fragment.showEmptyView(state.episodes.isEmpty())
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            1 -> {
                (target as s60.k_2).cancel()
                Unit
            }

            2 -> {
                (target as jy.e_2).n(value as z_2)
                Unit
            }

            else -> {
                vw.p_2((target as t_2).b, value as sx.c_2)
            }
        }
    }
}
