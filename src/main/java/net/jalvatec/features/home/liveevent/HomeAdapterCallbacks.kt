/*
 * Turns events from the editorial list adapter into fragment actions: link clicks call the
 * fragment's openUrl, most clicks also send an analytics event, and some calls change view-model
 * state. Everything goes through the owning BaseLiveEventFragment, and onEpisodeClick needs that
 * fragment to have a view, because viewLifecycleOwner throws without one. Several callbacks do
 * nothing.
 */
package net.jalvatec.features.home.liveevent

import androidx.lifecycle.lifecycleScope

import co.cytadex.base.enum_.ViewStatus

import com.google.android.gms.internal.measurement.p4_2
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents

import app.editorial.component.Banner
import app.editorial.component.Channel
import app.editorial.component.Component
import app.editorial.component.ComponentBannerCircle
import app.editorial.component.ComponentBannerLarge
import app.editorial.component.ComponentBannerNormal
import app.editorial.component.ComponentConductor
import app.editorial.component.ComponentSlider
import app.editorial.component.ConductorUiState
import app.editorial.component.EditorialEpisode
import app.editorial.component.Slider2
import app.editorial.component.VodEpisode

import app.cardevent.CardEventData
import app.spacemenu.SpaceMenuUi
import editorial.adapter.AdsCallbacks
import app.myvideos.model.WatchedVideos
import dates.DateParser
import co.cytadex.base.DeepLinkUtils

import java.util.Date

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeAdapterCallbacks(private val fragment: BaseLiveEventFragment) : AdsCallbacks {

    override fun onSliderClick(slider: Slider2) {
    }

    /**
     * The URL is opened before tracking. If eventData or its rowNumber is null, the row number is
     * sent as the text "null", because toString on a null value gives that string.
     */
    override fun onRowClick(url: String?, eventData: CardEventData?) {
        fragment.openUrl(url)
        AnalyticsEvents.trackRowClick(
            analytics = fragment.getAnalytics(),
            rowTitle = eventData?.rowTitle,
            rowNumber = eventData?.rowNumber.toString(),
            rowSize = eventData?.rowSize,
        )
    }

    override fun onWatchedVideoClick(record: WatchedVideos?, position: Int) {
        // Not supported
    }

    /**
     * Because apply is inline, conductor ?: return exits the whole method, so a null conductor
     * sends neither the request nor the analytics event. The archive date is the day count between
     * the selected spinner timestamp and now.
     */
    override fun onConductorBannerSelected(componentId: String, conductor: ConductorUiState?) {
        fragment.apply {
            viewModel.getConductorBannerByDate(componentId, conductor ?: return)
            AnalyticsEvents.trackChooseDate(
                analytics = getAnalytics(),
                archiveDate = DateParser.daysBetween(
                    conductor.spinnerSelectedTimeStamp,
                    Date().time
                )
            )
        }
    }

    override fun onConductorClick(title: String?) {
        // A null title is tracked as an empty tag.
        AnalyticsEvents.trackTagClick(fragment.getAnalytics(), title.orEmpty(), "conductor")
    }

    override fun onMoreClick() {
        // Not supported
    }

    /**
     * Opens the banner link, which may be null, and then records the position and the collection
     * flag through p4_2.
     */
    override fun onBannerClick(banner: Banner?, position: Int, isCollection: Boolean) {
        fragment.openUrl(banner?.link)
        p4_2.trackBannerClick(fragment.getAnalytics(), banner, position, isCollection)
    }

    fun onBannerImpression(impressionUrls: List<String>?) {
        fragment.viewModel.sendAdsBannerImpression(impressionUrls)
    }

    override fun onChannelClick(channel: Channel) {
        // Not supported
    }

    /**
     * Only a non-null episode starts navigation, but the analytics event is always sent, with null
     * fields for a null episode.
     */
    override fun onEpisodeClick(episode: EditorialEpisode?, position: Int?) {
        episode?.let {
            fragment.apply {
                // Cancelling the earlier job makes a quick second click replace the first
                // navigation instead of adding a second one.
                episodeJob?.cancel()
                episodeJob = viewLifecycleOwner.lifecycleScope.launch {
                    val url = DeepLinkUtils.buildRouteFor(episode)
                    // Cancellation is checked after the route is built, so a click that has been
                    // replaced, or a view destroyed in the meantime, opens nothing.
                    ensureActive()
                    openUrl(url)
                }
            }
        }
        AnalyticsEvents.trackEpisodeCardClick(
            analytics = fragment.getAnalytics(),
            contentId = episode?.episodeId,
            contentTitle = episode?.title,
            cardIndex = position,
            isClip = episode?.isClip,
            rowTitle = episode?.cardEventData?.rowTitle,
            rowNumber = episode?.cardEventData?.rowNumber,
            rowSize = episode?.cardEventData?.rowSize,
        )
    }

    fun onClickHeader() {
        // Not supported
    }

    fun onClickButton(buttonText: String?) {
        fragment.getAnalytics().trackEvent(
            "button_click",
            "click_text" to buttonText
        )
    }

    /**
     * A copy of the components is sorted and written back into pageState, and then both banner
     * states become FAILED with their other two fields set to null. Null components stay null.
     * Example: [Slider, Conductor, X, BannerNormal], where X is any other type, becomes
     * [Conductor, BannerNormal, X, Slider].
     */
    override fun onSortComponents() {
        fragment.viewModel.let { viewModel ->
            val uiState = viewModel.pageState
            val list = uiState.value.components?.toMutableList()
            // Fixed rank per component type: Conductor, Banner, BannerCircle, every other type,
            // Slider. sortWith is stable, so components of the same rank keep their order.
            list?.sortWith(compareBy<Component> {
                when (it) {
                    is ComponentConductor -> 3
                    is ComponentBannerNormal, is ComponentBannerLarge -> 5
                    is ComponentBannerCircle -> 6
                    is ComponentSlider -> 8
                    else -> 7
                }
            })
            uiState.value =
                uiState.value.copy(
                    components = list
                )

            viewModel.firstBannerState.update {
                it.copy(ViewStatus.FAILED, null, null)
            }

            viewModel.secondBannerState.update {
                it.copy(ViewStatus.FAILED, null, null)
            }
        }
    }

    override fun onLinkClick(link: String?) {
        fragment.openUrl(link)
    }

    override fun onMessageClick(message: String) {
    }

    override fun onSpaceClick(space: SpaceMenuUi?) {
        // Not supported
    }

    /**
     * The path and linkKey are handled independently: a null or blank path opens nothing, and the
     * tag click is sent only for a non-null linkKey.
     */
    fun onClickHeroSection(path: String?, linkKey: String?) {
        fragment.apply {
            path.takeIf { !it.isNullOrBlank() }?.let(::openUrl)
            linkKey?.let { AnalyticsEvents.trackTagClick(getAnalytics(), it, "hero_section") }
        }
    }

    override fun onVodEpisodeClick(episode: VodEpisode?, position: Int?) {
    }

    fun onBannerShown(banner: Banner?, bottomMargin: Int) {
        // Not supported
    }
}
