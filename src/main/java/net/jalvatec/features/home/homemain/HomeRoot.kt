package net.jalvatec.features.home.homemain

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModel
import androidx.navigation.findNavController
import app.ads.AdsDataModel
import app.cardevent.CardEventData
import app.editorial.component.Component
import app.editorial.component.ComponentEpisodeLarge
import app.editorial.component.ComponentEpisodeNormal
import app.editorial.component.ComponentVodEpisodeLarge
import app.editorial.component.ComponentVodEpisodeNormal
import app.editorial.component.ComponentWatchedVideos
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker
import com.jalvatec.kmp.editorial.presentation.homemain.HomeViewModel
import editorial.adapter.AdsCallbacks
import navigation.AppNavigator
import net.jalvatec.R
import showmore.ShowMoreInfo

/**
 * The home tab: [MainHomeRoute] over the fragment's [callbacks], with what the Compose home asks
 * beyond them answered here: the back-to-top button, the ad banner's close and link (its click
 * reported), a row's "show more" (its show-all link, as a row click) and the avatar (the profile
 * home, its tap reported as the first commit's `ProductActionCallback` last case does). The
 * screen reads nothing of the float player the fragment hands over.
 */
@Composable
fun HomeRoot(
    viewModel: HomeViewModel,
    floatPlayerViewModel: ViewModel,
    callbacks: AdsCallbacks,
) {
    val view = LocalView.current
    val listener = remember(callbacks) {
        object : AdsCallbacks by callbacks {
            override fun onClickFab() = viewModel.scrollToTop()

            override fun onClickAds() = callbacks.onSortComponents()

            override fun onClickAdsLink(adsData: AdsDataModel?) {
                viewModel.sendAdsBannerClick(adsData?.clickTrack)
                callbacks.onLinkClick(adsData?.linkUrl)
            }

            override fun onClickShowMore(componentId: String, showMoreInfo: ShowMoreInfo?) =
                callbacks.showMoreAsRowClick(viewModel.uiStateFlow.value.components?.firstOrNull { it.componentId == componentId }, showMoreInfo)
        }
    }
    val navigator = remember(view) {
        object : AppNavigator {
            override fun navigateToProfile(analytics: AnalyticsTracker) {
                view.findNavController().navigate(R.id.action_homeFragment_to_profileFragment)
                analytics.logEvent("account_management_click")
            }
        }
    }

    LaunchedEffect(Unit) { callbacks.onScreenVisible() }
    MainHomeRoute(viewModel, navigator, listener)
}

/** A row's "show more" as a row click on its show-all link (the home's and the editorial adapter's rows). */
fun AdsCallbacks.showMoreAsRowClick(row: Component?, showMoreInfo: ShowMoreInfo?) {
    val showAllUri = when (row) {
        is ComponentEpisodeNormal -> row.showAllUri
        is ComponentEpisodeLarge -> row.showAllUri
        is ComponentVodEpisodeNormal -> row.showAllUri
        is ComponentVodEpisodeLarge -> row.showAllUri
        is ComponentWatchedVideos -> row.showAllUri
        else -> null
    }
    onRowClick(showAllUri, CardEventData(showMoreInfo?.title ?: row?.title, null, showMoreInfo?.type))
}
