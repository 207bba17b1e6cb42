package net.jalvatec.features.home.liveevent

import androidx.lifecycle.lifecycleScope

import co.cytadex.base.enum_.ViewStatus

import com.google.android.gms.internal.measurement.p4_2
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents

import app.editorial.component.Banner
import app.editorial.component.Channel2
import app.editorial.component.Component
import app.editorial.component.ConductorUiState
import app.editorial.component.EditorialEpisode
import model.LiveEventComponent
import app.editorial.component.Slider2
import app.editorial.component.VodEpisode

import app.cardevent.CardEventData
import app.spacemenu.SpaceMenuUi
import editorial.adapter.AdsCallbacks
import app.myvideos.model.WatchedVideos
import dateformat.DateParser

import java.util.Date

import kotlinx.coroutines.d0_2
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Routes adapter events to the fragment and its view model. Callbacks that hold only a comment or
 * nothing at all do nothing on this screen.
 */
class HomeAdapterCallbacks(private val fragment: BaseLiveEventFragment) : AdsCallbacks {

    override fun onClickSlider(slider: Slider2?) {
    }

    override fun onClickCard(url: String?, eventData: CardEventData?) {
        fragment.openUrl(url)
        AnalyticsEvents.logCardClick(
            analytics = fragment.getAnalytics(),
            rowTitle = eventData?.rowTitle,
            rowNumber = eventData?.rowNumber.toString(),
            rowSize = eventData?.rowSize,
        )
    }

    override fun onClickWatchedVideo(record: WatchedVideos?, position: Int) {
        // Not supported
    }

    override fun onClickConductorDate(componentId: String, conductor: ConductorUiState?) {
        fragment.apply {
            // Reloads the conductor banner for the chosen date, then logs the click time.
            viewModel.getConductorBannerByDate(componentId, conductor)
            AnalyticsEvents.logConductorDateClick(
                analytics = getAnalytics(),
                time = DateParser.format(
                    d0_2.y(conductor, conductor),
                    Date().time
                )
            )
        }
    }

    override fun onClickConductorLink(title: String?) {
        AnalyticsEvents.logLinkClick(fragment.getAnalytics(), title, "conductor")
    }

    override fun onClickMore() {
        // Not supported
    }

    override fun onClickBanner(banner: Banner?, position: Int, isFocus: Boolean) {
        fragment.openUrl(banner?.title)
        p4_2.x(fragment.getAnalytics(), banner, position, isFocus)
    }

    override fun onBannerImpression(impressionUrls: List<String>?) {
        fragment.viewModel.sendAdsBannerImpression(impressionUrls)
    }

    override fun onClickChannel(channel: Channel2?) {
        // Not supported
    }

    override fun onClickEpisode(episode: EditorialEpisode?, position: Int?) {
        episode?.let {
            fragment.apply {
                // Only the latest episode click opens anything, because the previous lookup is
                // cancelled first.
                episodeJob?.cancel()
                episodeJob = viewLifecycleOwner.lifecycleScope.launch {
                    val url = getEpisodeUrl(episode, episodeUseCase, featureFlags)
                    // Stops here if a newer click or view destruction cancelled this job while the
                    // URL was being fetched.
                    ensureActive()
                    openUrl(url)
                }
            }
        }
        // Logged even when episode is null; in that case every field is null.
        AnalyticsEvents.logEpisodeClick(
            analytics = fragment.getAnalytics(),
            episodeId = episode?.episodeId,
            title = episode?.title,
            position = position,
            isClip = episode?.isClip,
            rowTitle = episode?.cardEventData?.rowTitle,
            rowNumber = episode?.cardEventData?.rowNumber,
            rowSize = episode?.cardEventData?.rowSize,
        )
    }

    override fun onClickHeader() {
        // Not supported
    }

    override fun onClickButton(buttonText: String?) {
        fragment.getAnalytics().logEvent(
            "button_click",
            "click_text" to buttonText
        )
    }

    override fun onAdsFailed() {
        fragment.viewModel.let { viewModel ->
            val uiState = viewModel.getLiveEventState
            val list = uiState.value.components?.toMutableList()
            // Fixed rank per component type: AutoSlider, Conductor, MultiRowCarousel, Banner,
            // SevenCircle, Carousel, Slider. sortWith is stable, so components of the same type
            // keep their order. The when is exhaustive, so a new Component subtype needs a rank
            // here.
            list?.sortWith(compareBy<Component> {
                when (it) {
                    is Component.AutoSlider -> 2
                    is Component.Conductor -> 3
                    is Component.Banner -> 5
                    is Component.Carousel -> 7
                    is Component.MultiRowCarousel -> 4
                    is Component.SevenCircle -> 6
                    is Component.Slider -> 8
                }
            })
            // If components was null, list is null too, and the state keeps null components.
            uiState.value =
                uiState.value.copy(
                    components = list
                )

            // After an ad failure, both the page-loaded state and the second banner are marked
            // FAILED, with their other fields cleared.
            viewModel.pageLoadedState.update {
                it.copy(ViewStatus.FAILED, null, null)
            }

            viewModel.secondBannerState.update {
                it.copy(ViewStatus.FAILED, null, null)
            }
        }
    }

    override fun onClickLink(link: String?) {
        fragment.openUrl(link)
    }

    override fun onShowMessage(message: String) {
    }

    override fun onClickSpaceMenu(space: SpaceMenuUi?) {
        // Not supported
    }

    override fun onClickHeroSection(path: String?, linkKey: String?) {
        fragment.apply {
            // A null or blank path opens nothing. The link is logged only when linkKey is
            // non-null.
            path.takeIf { !it.isNullOrBlank() }?.let(::openUrl)
            linkKey?.let { AnalyticsEvents.logLinkClick(getAnalytics(), it, "hero_section") }
        }
    }

    override fun onClickVodEpisode(episode: VodEpisode?, position: Int?) {
    }

    override fun onClickLiveEvent(component: LiveEventComponent?) {
    }

    override fun onBannerShown(banner: Banner?, bottomMargin: Int) {
        // Not supported
    }
}
