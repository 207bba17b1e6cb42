/*
 * Turns taps on the space page's editorial cards, banners, channels and episodes into navigation
 * and analytics events. Most handlers first open a URL or post a navigation through the owning
 * fragment, then report the tap through the fragment's analytics object. All state is read through
 * the fragment: its view model, analytics and navigation helpers. Several interface callbacks are
 * left empty, so those interactions do nothing on this page.
 */
package net.jalvatec.features.home.spacepage

import androidx.core.os.bundleOf
import app.cardevent.CardEventData
import co.cytadex.base.DeepLinkUtils
import co.cytadex.general.tools.buildProgramUrl
import co.cytadex.navigation.model.product.ProductNavigationModel
import com.google.android.gms.internal.measurement.p4_2
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import app.editorial.component.Banner
import app.editorial.component.Channel
import app.editorial.component.ConductorUiState
import app.editorial.component.EditorialEpisode
import app.editorial.component.Program2 as Program
import app.editorial.component.Slider2 as Slider
import app.editorial.component.VodEpisode
import dates.DateParser
import editorial.adapter.AdsCallbacks
import java.util.Date
import app.myvideos.model.WatchedVideos
import net.jalvatec.R
import app.spacemenu.SpaceMenuUi
import co.cytadex.base.ROUTE

/**
 * Keeps nothing but the fragment reference, so the fragment can create separate instances for each
 * adapter and they all behave the same.
 */
class SpacePageActions(private val fragment: SpacePageFragment) : AdsCallbacks {

    override fun onSliderClick(slider: Slider) {
        fragment.openUrl(slider.link)
        AnalyticsEvents.trackSliderClick(
            fragment.analytics,
            slider.sliderID,
            slider.title,
            slider.link
        )
    }

    override fun onConductorBannerSelected(componentId: String, conductor: ConductorUiState?) {
        // The `?: return` exits the whole method on a null conductor, so neither the date request
        // nor the analytics event happens; the event reports the day distance between the
        // spinner's selected timestamp and the current time.
        fragment.viewModel.getConductorBannerByDate(componentId, conductor ?: return)
        AnalyticsEvents.trackChooseDate(
            fragment.analytics,
            DateParser.daysBetween(conductor.spinnerSelectedTimeStamp, Date().time)
        )
    }

    override fun onConductorClick(tag: String?) {
        AnalyticsEvents.trackTagClick(fragment.analytics, tag.orEmpty(), "conductor")
    }

    override fun onBannerClick(banner: Banner?, position: Int, isCollection: Boolean) {
        // showProductListSheet chooses the action: a collection banner opens the bottom sheet and
        // any other banner opens its link; tracking runs in both cases.
        fragment.showProductListSheet(banner)
        p4_2.trackBannerClick(
            fragment.analytics,
            banner,
            position,
            isCollection
        )
    }

    override fun onRowClick(url: String?, eventData: CardEventData?) {
        // A null or empty URL opens nothing and tracks nothing, unlike the other handlers, which
        // track whatever the input.
        if (url != null && url.isNotEmpty()) {
            fragment.openUrl(url)
            AnalyticsEvents.trackRowClick(
                fragment.analytics,
                eventData?.rowTitle,
                eventData?.rowNumber.toString(),
                eventData?.rowSize
            )
        }
    }

    override fun onChannelClick(channel: Channel) {
        // For a descriptor "abc" this builds the UGC route with the path "/channel/abc", and the
        // same descriptor is reported to analytics.
        val deeplink =
            DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_UGC, "/channel/${channel.descriptor}").toString()
        fragment.openUrl(deeplink)
        AnalyticsEvents.trackChannelClick(fragment.analytics, channel.descriptor)
    }

    override fun onProgramClick(program: Program?) {
        // A null program or programId gives a null URL, which is still passed to openUrl.
        val url = program?.programId?.let { it.buildProgramUrl() }
        fragment.openUrl(url)
    }

    /**
     * This overload has no isCollection flag: it opens the sheet or link the same way, but reports
     * the row data taken from the banner's own cardEventData.
     */
    override fun onBannerClick(banner: Banner?, position: Int) {
        fragment.showProductListSheet(banner)
        val cardEventData = banner?.cardEventData
        AnalyticsEvents.trackBannerCardClick(
            fragment.analytics,
            cardEventData?.rowNumber,
            position,
            banner?.bannerId,
            banner?.title,
            cardEventData?.rowTitle,
            cardEventData?.rowSize
        )
    }

    override fun onVodEpisodeClick(episode: VodEpisode?, position: Int?) {
        // A missing contentId becomes an empty string, so navigation to the product page still
        // happens.
        val navigationModel = ProductNavigationModel(episode?.contentId.orEmpty())

        // Posted from the SpacePageFragment destination through its product action, and the model
        // is put in the bundle under "navigationModel".
        fragment.postNavigate(
            R.id.SpacePageFragment,
            R.id.action_spacePageFragment_to_productFragment,
            bundleOf("navigationModel" to navigationModel)
        )
        val cardEventData = episode?.cardEventData
        // Used only when the card has no row title; the row size falls back to "NORMAL" in the
        // same way.
        val safeLogicSectionTitle = fragment.viewModel.liveEventState.value.logicSectionTitle.orEmpty()

        AnalyticsEvents.trackVodEpisodeCardClick(
            fragment.analytics,
            position,
            cardEventData?.rowNumber,
            episode?.contentId,
            episode?.title,
            cardEventData?.rowTitle ?: safeLogicSectionTitle,
            cardEventData?.rowSize ?: "NORMAL"
        )
    }

    override fun onEpisodeClick(episode: EditorialEpisode?, position: Int?) {
        // A null episode does nothing: no navigation and no tracking.
        episode?.let {
            val url = DeepLinkUtils.buildRouteFor(it)
            fragment.openUrl(url)
            val cardEventData = it.cardEventData
            AnalyticsEvents.trackEpisodeCardClick(
                fragment.analytics,
                it.episodeId,
                it.title,
                position,
                it.isClip,
                cardEventData?.rowTitle,
                cardEventData?.rowNumber,
                cardEventData?.rowSize
            )
        }
    }

    override fun onLinkClick(link: String?) {}

    override fun onEmptyAction() {}

    override fun onRetryClick() {}

    override fun onMoreClick() {}

    override fun onMessageClick(message: String) {}

    override fun onWatchedVideoClick(watchedVideos: WatchedVideos?, position: Int) {
        watchedVideos?.let {
            // Builds a Play route for the content id and navigates by URI, not by a navigation
            // action.
            val routeUri =
                DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PLAY, it.contentId)
            fragment.postNavigateUri(
                R.id.SpacePageFragment, routeUri
            )

            val cardEventData = it.cardEventData
            AnalyticsEvents.trackWatchedVideoClick(
                fragment.analytics,
                it.contentId,
                it.title,
                cardEventData?.rowTitle,
                cardEventData?.rowNumber,
                position,
                cardEventData?.rowSize
            )
        }
    }

    override fun onSpaceClick(spaceMenu: SpaceMenuUi?) {}

    override fun onStateAction(stateTitle: String?) {}

    override fun onSearchClick(logicSectionTitle: String?, search: String?) {}

    override fun onSearchHistoryChanged(histories: List<String>?) {}
}
