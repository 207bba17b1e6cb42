/*
 * Applies each LiveEventState to the float live-event fragment's views. Loading and failure only
 * drive the swipe-refresh spinner. Success hides the network progress, sets the hero views for the
 * fragment's current media and then submits the components to the fragment's home adapter. Every
 * branch reads the binding with !!, so the observer must only run while the fragment's view
 * exists.
 */
package net.jalvatec.features.home.liveevent

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.player.PlayerMedia
import dates.DateParser
import ui.extensions.hide
import ui.extensions.show2 as show
import java.util.Calendar

/**
 * The float live-event page's state (case 1 of the merged `androidx.compose.foundation.text.z0_2`, moved out so that
 * the page builds without that bucket's other screens; its binding names joined to the page's layout).
 */
class FloatLiveEventPageObserver(private val fragment: FloatLiveEventFragment) : (LiveEventState) -> Unit {
    override fun invoke(state: LiveEventState) {
        val currentHeroSection = state.currentHeroSection
        when (state.viewStatus) {
            ViewStatus.LOADING -> fragment.binding!!.swipeRefresh.isRefreshing = true
            ViewStatus.FAILED -> fragment.binding!!.swipeRefresh.isRefreshing = false
            ViewStatus.SUCCESS -> {
                fragment.binding!!.apply {
                    pbLoadNetwork.hide()
                    swipeRefresh.isRefreshing = false
                }

                // The branch follows the media the fragment is playing, not anything in the state;
                // other media only get the component list.
                when (fragment.currentMedia) {
                    is PlayerMedia.LiveEventMedia -> {
                        fragment.binding!!.apply {
                            // The hero label, or empty text when there is no hero section.
                            txtChannelArchive.text = currentHeroSection?.label ?: ""
                            liveEventInformationView.show()
                        }
                    }
                    is PlayerMedia.ArchiveLiveEventMedia -> {
                        val currentTimeInMillis: Long = Calendar.getInstance().time.time
                        // A missing or unparseable time counts as 0. With both times missing the
                        // window is 0..0, and with only the end missing it is empty, so in both
                        // cases the button stays hidden.
                        val start: Long = currentHeroSection?.startTime?.let { DateParser.parseDate(it)?.time } ?: 0
                        val stop: Long = currentHeroSection?.endTime?.let { DateParser.parseDate(it)?.time } ?: 0
                        // Inclusive window: the button shows from the start millisecond through
                        // the stop millisecond.
                        if (currentTimeInMillis in start..stop) {
                            fragment.binding!!.apply {
                                goToLiveEvent.text = currentHeroSection?.label ?: ""
                                goToLiveEvent.show()
                                // The event is live: the float player plays it (the page's channel and name).
                                goToLiveEvent.setOnClickListener {
                                    // A missing episode id is passed as an empty string.
                                    fragment.floatPlayerViewModel.showLiveEvent(
                                        currentHeroSection?.channel?.channelID, state.channelDescriptor,
                                        currentHeroSection?.channel?.name, fragment.floatLiveEventViewModel.episodeId.orEmpty(),
                                        currentHeroSection?.label,
                                    )
                                }
                            }
                        } else {
                            fragment.binding!!.goToLiveEvent.hide()
                        }
                    }
                    else -> {}
                }
                // Components are submitted only on success, after the
                // media-specific views are set.
                fragment.homeAdapter.value.submitList(state.components)
            }
            else -> Unit
        }
    }
}
