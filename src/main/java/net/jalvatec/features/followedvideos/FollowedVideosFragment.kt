/*
 * Hosts the followed videos screen in a ComposeView built in onCreateView. Its content builds
 * FollowedVideosContentLambda from that view and the fragment, then invokes it with
 * currentComposer and 0.
 */
package net.jalvatec.features.followedvideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import co.cytadex.base.BaseFragment

class FollowedVideosFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                FollowedVideosContentLambda(this@apply, this@FollowedVideosFragment)(currentComposer, 0)
            }
        }
}
