/*
 * Hosts the watched-videos screen in a fragment. onCreateView returns a ComposeView whose content
 * comes from a top-bar content object built from that view and this fragment. The fragment's
 * shortsComponent callback posts navigation to the play route for a video's content id and then
 * logs the card click with its list position and title.
 */
package net.jalvatec.features.watchedvideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.currentComposer
import app.myvideos.model.WatchedVideos
import co.cytadex.base.BaseFragment
import co.cytadex.base.DeepLinkUtils
import co.cytadex.base.ROUTE
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import net.jalvatec.R

class WatchedVideosFragment : BaseFragment() {
    // A watched video opens the player with its content id; the card click is tracked with its position.
    val shortsComponent: (WatchedVideos, Int) -> Unit = { video, position ->
        postNavigateUri(R.id.WatchedVideosFragment, DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PLAY, video.contentId))
        AnalyticsEvents.trackVodEpisodeCardClick(analytics, position, null, video.contentId, video.title, null, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // Built once per created view, before setContent, so recomposition reuses the same
            // content object.
            val content = WatchedVideosTopBarContent(this, this@WatchedVideosFragment)
            // Called directly with the current composer and 0 as its extra arguments.
            setContent { content(currentComposer, 0) }
        }
    }
}
