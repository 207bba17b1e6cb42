package net.jalvatec.features.favoritevideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import co.cytadex.base.BaseFragment
import co.cytadex.base.DeepLinkUtils
import co.cytadex.base.ROUTE
import com.jalvatec.kmp.analytics.thirdparty.trackProgramClick
import com.jalvatec.kmp.analytics.thirdparty.trackVodCardClick
import com.jalvatec.kmp.favorite.domain.model.FavoriteType
import model.FavoriteItem

class FavoriteVideosFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        scheduleRemoteConfig = false

        // requireContext() throws if the fragment is not attached.
        return ComposeView(requireContext()).apply {
            setContent {
                FavoriteVideosContentLambda(this@apply, this@FavoriteVideosFragment)(currentComposer, 0)
            }
        }
    }

    /**
     * Set when the fragment is constructed, so it already exists when onCreateView passes it into
     * the composition. A VOD opens its product page, an archive episode its episode page; each tap is tracked with its
     * position, as the first commit's callback (PlayerComposeLambda case 3: its trackProductClick is trackVodCardClick) does.
     */
    val navigationCallback: (FavoriteItem, Int) -> Unit = { item, index ->
        when (item.type) {
            FavoriteType.VOD -> { openUrl(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PRODUCT, item.id).toString()); analytics.trackVodCardClick(item.id, item.title, cardNumber = index) }
            FavoriteType.ARCHIVE -> { openUrl(DeepLinkUtils.buildRouteString(null, item.id)); analytics.trackProgramClick(item.id, item.title, index) }
        }
    }

}
