/*
 * Handles the page rows' AdsCallbacks for FloatLiveEventFragment. Card, banner, hero-section and
 * episode clicks open a link through the fragment and send an analytics event, and every other
 * callback has an empty body. An episode's link is resolved in a coroutine on the fragment's view
 * lifecycle scope with the fragment's use case and feature flags. Only the newest such coroutine
 * is kept in fragment.episodeJob.
 */
package net.jalvatec.features.home.liveevent

import androidx.lifecycle.lifecycleScope
import app.cardevent.CardEventData
import com.google.android.gms.internal.measurement.p4_2
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import editorial.adapter.AdsCallbacks
import homemodel.BannerItem
import homemodel.CategoryItem
import homemodel.ChannelItem
import homemodel.ComponentItem
import homemodel.EpisodeItem
import homemodel.ProgramItem
import homemodel.TagItem
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.spacemenu.SpaceMenuUi
import textutils.StringSearch
import app.myvideos.model.WatchedVideos

class HomeAdapterListener(private val fragment: FloatLiveEventFragment) :
    AdsCallbacks {

    override fun onClickChannel(item: ChannelItem) {

    }

    /**
     * The card id is opened as the link. With a null event, the order is sent as the string
     * "null", since toString on a null order returns "null".
     */
    override fun onClickCard(id: String, event: CardEventData?) {
        fragment.openUrl(id)
        AnalyticsEvents.sendCardClick(
            fragment.analytics,
            event?.id,
            event?.order.toString(),
            event?.type
        )
    }

    override fun onClickWatchedVideo(item: WatchedVideos, i: Int) {
    }

    override fun onClickComponent(componentId: String, item: ComponentItem) {
    }

    override fun onClickLink(link: String) {
    }

    override fun onRetry() {
    }

    override fun onClickBanner(f: BannerItem?, id: Int, layoutType: Boolean) {
        // The banner's link is opened and the click is passed, with its position and layout flag,
        // to p4_2.trackBannerClick.
        fragment.openUrl(f?.link)
        p4_2.trackBannerClick(
            fragment.analytics,
            f,
            id,
            layoutType
        )
    }

    override fun onSelectTags(episodes: List<String>) {
    }

    override fun onClickCategory(item: CategoryItem) {
    }

    override fun onClickEpisode(episode: EpisodeItem?, i: Int?) {
        // A null episode opens nothing, but the click is still sent to analytics, with null
        // fields.
        if (episode != null) {
            // Cancelling the previous lookup means that after two quick taps only the second
            // episode's link is opened.
            fragment.episodeJob?.cancel()
            // viewLifecycleOwner throws IllegalStateException when the fragment has no view, so
            // this handler expects the view to exist.
            fragment.episodeJob = fragment.viewLifecycleOwner.lifecycleScope.launch { launchEpisode(episode, fragment) }
        }
        AnalyticsEvents.sendEpisodeClick(
            fragment.analytics,
            episode?.id,
            episode?.title,
            i,
            episode?.isLive,
            episode?.eventData?.id,
            episode?.eventData?.order,
            episode?.eventData?.type
        )

    }

    private suspend fun launchEpisode(
        episode: EpisodeItem,
        fragment: FloatLiveEventFragment
    ) {
        val link = openEpisode(
            episode,
            fragment.episodeUseCase,
            fragment.featureFlags
        )
        // If the job was cancelled during the lookup, by a newer click or by the view being
        // destroyed, this throws CancellationException and the link is not opened.
        coroutineContext.ensureActive()
        fragment.openUrl(link)
    }

    override fun onClickMore() {
    }

    override fun onOpenChannel(id: String) {

    }

    override fun onClickLogin() {
    }

    override fun onSearch(id: String) {
    }

    override fun onError(message: String) {
    }

    override fun onClickSpaceMenu(uiModel: SpaceMenuUi) {
    }

    override fun onClickHeroSection(deepLink: String?, time: String?) {
        if (deepLink != null) {
            // A link that StringSearch.isBlank reports as blank is not opened.
            val link = deepLink.takeIf { !StringSearch.isBlank(deepLink) }
            if (link != null) {
                fragment.openUrl(link)
            }
        }
        // Analytics depends only on time: a click with a time but no usable link is still
        // reported, and one without a time is not.
        if (time != null) {
            AnalyticsEvents.sendHeroSectionClick(
                fragment.analytics,
                time,
                "hero_section"
            )
        }
    }

    override fun onClickTag(item: TagItem, i: Int?) {
    }

    override fun onClickProgram(item: ProgramItem) {
    }

    override fun onBannerVisible(item: BannerItem, i: Int) {
    }
}
