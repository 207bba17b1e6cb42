/*
 * Event callbacks that editorial items raise, given as interface methods with default bodies. Most
 * defaults do nothing, so an implementer overrides only the events it acts on. Two of them forward
 * instead: the two-argument banner click passes on to the three-argument one, and a program click
 * becomes a link click.
 */
package editorial.adapter

import app.cardevent.CardEventData
import app.editorial.component.Banner
import app.editorial.component.Channel
import app.editorial.component.ConductorUiState
import app.editorial.component.EditorialEpisode
import app.editorial.component.Program2
import app.editorial.component.Slider2
import app.editorial.component.VodEpisode
import app.myvideos.model.WatchedVideos
import app.spacemenu.SpaceMenuUi
import app.ads.AdsDataModel
import co.cytadex.general.tools.buildProgramUrl
import showmore.ShowMoreInfo
import content.LinkItem

/**
 * What an editorial page's items report to the screen that shows them (SpacePageActions, the home
 * and space fragments, the live-event page). Each screen overrides the events it handles.
 */
interface AdsCallbacks {
    fun onSliderClick(slider: Slider2) {}

    fun onConductorBannerSelected(componentId: String, conductor: ConductorUiState?) {}

    fun onConductorClick(title: String?) {}

    /**
     * Calls the three-argument form with isCollection false. An implementer that should catch
     * every banner click must override the three-argument form, because callers may also invoke it
     * directly.
     */
    fun onBannerClick(banner: Banner?, position: Int) = onBannerClick(banner, position, false)

    fun onBannerClick(banner: Banner?, position: Int, isCollection: Boolean) {}

    fun onRowClick(url: String?, eventData: CardEventData?) {}

    fun onChannelClick(channel: Channel) {}

    /**
     * Turns the program's id into a program link through buildProgramUrl and hands it to
     * onLinkClick. A null program gives onLinkClick(null), so a link handler must accept null.
     */
    fun onProgramClick(program: Program2?) = onLinkClick(program?.programId?.buildProgramUrl())

    fun onVodEpisodeClick(episode: VodEpisode?, position: Int?) {}

    fun onEpisodeClick(episode: EditorialEpisode?, position: Int?) {}

    fun onLinkClick(link: String?) {}

    fun onEmptyAction() {}

    fun onRetryClick() {}

    fun onMoreClick() {}

    fun onMessageClick(message: String) {}

    fun onWatchedVideoClick(watchedVideos: WatchedVideos?, position: Int) {}

    fun onSpaceClick(space: SpaceMenuUi?) {}

    fun onStateAction(stateTitle: String?) {}

    fun onSearchClick(logicSectionTitle: String?, search: String?) {}

    fun onSearchHistoryChanged(histories: List<String>?) {}

    fun onScreenVisible() {}

    fun onSortComponents() {}

    fun onClickFab() {}

    fun onClickShowMore(componentId: String, showMoreInfo: ShowMoreInfo?) {}

    /** The ad banner's close mark. */
    fun onClickAds() {}

    fun onClickAdsLink(adsData: AdsDataModel?) {}

    fun onAdClick(item: LinkItem) {}

    fun onDatePickerClick() {}

    fun onTagsClick(tags: List<String>) {}

    fun onCategoryClick(categoryName: String?) {}

    fun onActionClick() {}

    fun onItemClick(id: String?) {}

    fun onFilterClick(filterJson: String?, filterKey: String?) {}
}
