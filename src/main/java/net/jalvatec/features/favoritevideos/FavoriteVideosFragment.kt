package net.jalvatec.features.favoritevideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import co.cytadex.base.BaseFragment
import co.cytadex.player.ui.PlayerComposeLambda

class FavoriteVideosFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        scheduleRemoteConfig = false

        // requireContext() throws if the fragment is not attached.
        return ComposeView(requireContext()).apply {
            setContent {
                FavoriteVideosContent(
                    navigationCallback,
                )
            }
        }
    }

    /**
     * Set when the fragment is constructed, so it already exists when onCreateView passes it into
     * the composition.
     */
    val navigationCallback = PlayerComposeLambda(this, 3)

}
