package net.jalvatec.features.watchedvideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import co.cytadex.base.BaseFragment
import co.cytadex.shorts.presentation.component.ShortsComponentsLambda

/**
 * Screen for watched videos; the whole UI is Compose content hosted in a single view.
 */
class WatchedVideosFragment : BaseFragment() {
    val shortsComponent = ShortsComponentsLambda(this, 5)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is built from requireContext(), so it can only be created while the fragment is
        // attached.
        return ComposeView(requireContext()).apply {
            val content = WatchedVideosTopBarContent(this, this@WatchedVideosFragment)
            setContent(content)
        }
    }
}
