/*
 * Hosts the my-videos library screen in a ComposeView and sets the status bar to black when the
 * view is created. It also offers navigationListener for the watched-videos callbacks, which
 * either opens the system storage settings or moves to the offline player and then logs an
 * analytics event.
 */
package net.jalvatec.features.home

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import co.cytadex.base.BaseFragment
import co.cytadex.navigation.model.player.DownloadPlayerNavigationModel
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import net.jalvatec.R
import net.jalvatec.features.watchedvideos.WatchedVideosCallbacks

class MyVideosFragment: BaseFragment() {
    @JvmField
    val navigationListener = object : WatchedVideosCallbacks {
        // On refresh, the system's internal storage settings screen opens.
        override fun onRefresh() {
            val intent = Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
            startActivity(intent)
        }
        override fun onVideoClick(downloadPlayerNavigationModel: DownloadPlayerNavigationModel) {
            // Navigation is posted first, and analytics are logged after it. The model travels
            // under the "navigationModel" bundle key, which the offline destination has to read.
            postNavigate(R.id.LibraryFragment, R.id.action_libraryFragment_to_offlineFragment,  bundleOf("navigationModel" to downloadPlayerNavigationModel))
            // Clips are logged as episode-card clicks with isClip set, and all other videos as
            // VOD-card clicks.
            if (downloadPlayerNavigationModel.isClip){
                AnalyticsEvents.trackEpisodeCardClick(analytics, downloadPlayerNavigationModel.alias, downloadPlayerNavigationModel.title, isClip = true)
            }else{
                AnalyticsEvents.trackVodCardClick(analytics, downloadPlayerNavigationModel.alias, downloadPlayerNavigationModel.title)
            }

        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The status bar is set to black each time the view is created, and it is not restored
        // here.
        requireActivity().window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.black)
        return ComposeView(requireContext()).apply {
            setContent {
                MyVideosScreenComposable(this@MyVideosFragment)(currentComposer, 0)
            }
        }
    }
}
