/*
 * Dispatches a two-argument call to one of several behaviours chosen by a, casting b to the
 * receiver that branch needs and p1 and p2 to its arguments. The branches cover a mapping
 * callback, click handlers for banners, episode tabs and search results, a composable wrapper, a
 * check on a restored list, syncing short-video player state into two view-model state flows, and
 * finding the first delimiter in a character sequence. The player branch reads and writes
 * view-model flags as well as flows, so what it does depends on earlier calls. Branches that
 * produce no value of their own fall through and return Unit.
 */
package androidx.compose.foundation.lazy.grid

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.Unit
import androidx.compose.runtime.updateChangedFlags
import co.cytadex.general.tools.ToolsKt
import co.cytadex.player.models.Selector
import co.cytadex.shorts.presentation.ShortsViewModel
import co.cytadex.television.presentation.fragments.episode.EpisodeScrollAction
import co.cytadex.television.presentation.fragments.episode.FloatEpisodeFragment
import co.cytadex.television.search.presentation.SearchFragment
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import app.epg.EpisodeTabData
import app.editorial.component.Banner
import mediaplayer.PlayerTrack
import net.jalvatec.features.kid.home.adapter.character.BannerCircleViewHolder
import net.jalvatec.features.kid.home.newds.showPlayingFailed
import ranges.IndexRange
import ranges.Progression
import saveable.ComposeScope
import search2.SearchEvent
import shorts.state.ShortsPlayerSettingsState
import shorts.state.ShortsPlayerUiState
import speed.getSpeedList
import text.StringMatching
import text.StringSearch
import java.util.Locale

/**
 * Runs one of several callbacks chosen by a; b holds the receiver that callback needs. Branches
 * that return nothing yield Unit.
 */
class j_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : Function2 {

    // Wraps a composable content callback; the int argument is ignored.
    constructor(ignored: Int, content: Function0) : this(content, 5)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (a) {
            0 -> {
                val adapterRef = b as Function1
                val state = p1 as u_2
                val pos = p2 as Int
                // Only the state is passed on; the result is whatever the callback returns, cast
                // to c_2.
                return adapterRef.invoke(state) as c_2
            }
            1 -> {
                val viewHolderRef = b as BannerCircleViewHolder
                val banner = p1 as Banner
                val index = p2 as Int
                // Nothing happens when no listener is set.
                viewHolderRef.listener?.onEpisodeClick(banner, index)
            }
            2 -> {
                val vm = b as ShortsViewModel
                val mgr = vm.exoManager
                val stateFlow = vm.playerUiStateFlow
                val player = p1 as PlayerTrack
                val events = p2 as PlayerTrack.PlayerEvents
                // Only these event codes trigger the pause check and the UI-state refresh; other
                // events skip straight to the later checks.
                if (events.containsAny(4, 7, 5, 12, 2, 22)) {
                    if (player.getPlayWhenReady()) {
                        // A player that is set to play while its screen is hidden or its page is
                        // not selected is paused, so off-screen shorts do not keep playing.
                        if (!vm.isScreenVisible || !vm.isPageSelected) {
                            mgr.pausePlayer()
                        }
                    }
                    // Compare-and-set loop: if another writer changes the flow between the read
                    // and the write, the copy is rebuilt from the newer value so that neither
                    // update is lost.
                    while (true) {
                        val prev = stateFlow.value
                        val new = (prev as ShortsPlayerUiState).copy(
                            isPlaying = player.isPlaying(),
                            isBuffering = player.getPlaybackState() == 2,
                            isMuted = player.volume == 0f,
                        )
                        if (stateFlow.compareAndSet(prev, new)) break
                    }
                    // The flag is set to true just below, so the zero-progress report happens at
                    // most once until something resets it.
                    if (!vm.isMuted) {
                        val currentShort = vm.currentShort
                        if (currentShort != null &&
                            vm.isScreenVisible &&
                            vm.isPageSelected &&
                            player.isPlaying() &&
                            !player.isPlayingAd()
                        ) {
                            // The report is made only when no ad is configured or playing,
                            // according to the view model, the UI state and the manager.
                            if (vm.adKind == ShortsViewModel.Companion.AdKind.NONE &&
                                !(stateFlow.value as ShortsPlayerUiState).isAdPlaying &&
                                !mgr.isAdPlaying()
                            ) {
                                val dmp = player.getCurrentMediaItem()
                                val dmpWebPlay = dmp?.localConfiguration
                                val dmpContentUri = if (dmp != null && dmpWebPlay != null) dmpWebPlay.uri else null
                                // Compares the text form of the playing item's URI with the
                                // short's URL, so the report only counts when the player is really
                                // on the current short.
                                if ("$dmpContentUri" == currentShort.playbackUrl) {
                                    vm.isMuted = true
                                    val progressRepository = vm.progressRepository
                                    val shortVideoId = currentShort.shortVideoId
                                    val durationSec = currentShort.durationSec
                                    // A duration of zero or less counts as unknown.
                                    val durationValueRaw = durationSec.takeIf { it > 0 }
                                    val durationMs = if (durationValueRaw != null) durationValueRaw else null
                                    val fallbackDurationSec = if (durationMs == null) {
                                        // Falls back to the player's duration, which is divided by
                                        // 1000, so 45500 becomes 45; if that is zero or less as
                                        // well, the duration sent is null.
                                        mgr.getDuration().takeIf { it > 0 }?.div(1000)?.toInt()
                                    } else {
                                        null
                                    }
                                    progressRepository.updateWatchProgress(
                                        shortVideoId,
                                        watchedSec = 0L,
                                        durationSec = durationMs ?: fallbackDurationSec,
                                    )
                                }
                            }
                        }
                    }
                }
                // Progress is refreshed on any of these event codes, whether or not the block
                // above ran.
                if (events.containsAny(4, 0, 11)) {
                    vm.updateProgress()
                }
                if (events.containsAny(2, 12)) {
                    // A failed lookup of quality options is treated as an empty list, so the steps
                    // below still run.
                    val trackQualities = try {
                        mgr.getQualityOptions()
                    } catch (e: IndexOutOfBoundsException) {
                        emptyList<Selector<Int>>()
                    }
                    val findQuality = run {
                        // No quality is restored when the player is disabled, when no quality was
                        // remembered, or while an ad plays.
                        if (!vm.shortsPlayer.isEnabled()) return@run null
                        val targetQuality = ShortsViewModel.lastSelectedQuality
                        if (targetQuality == null) return@run null
                        if ((stateFlow.value as ShortsPlayerUiState).isAdPlaying) return@run null

                        // Matches first on the option's data value and then on height; the height
                        // match ignores options whose height is 0 or less.
                        var quality = trackQualities.firstOrNull { s ->
                            s.getData().toInt() == targetQuality.data
                        }
                        if (quality == null) {
                            quality = trackQualities.firstOrNull { s ->
                                s.getHeight() == targetQuality.height && s.getHeight() > 0
                            }
                        }
                        if (quality == null) return@run null

                        val activeDmp = mgr.getExoPlayer()
                        val currTrackParams = (activeDmp as androidx.media3.exoplayer.ExoPlayer?)?.A()
                        val currentOverrideData = currTrackParams?.overrideData

                        val targetData = quality.getData().toInt()
                        // The track is selected only when its data differs from the current
                        // override, which avoids re-selecting the track that is already active;
                        // the selector is updated either way.
                        if (currentOverrideData == null || targetData != currentOverrideData) {
                            vm.selectTrack(quality.getData().toInt())
                        }
                        vm.updateSelector(quality)
                        quality
                    }
                    val wrapper = mgr.playerWrapper
                    val speedSettings = if (wrapper != null) {
                        // With no wrapper, or when the speed list is null, the speed options are
                        // empty.
                        getSpeedList(wrapper, mgr.context) ?: emptyList()
                    } else {
                        emptyList()
                    }
                    val rf = vm.selectorStateFlow
                    // Same compare-and-set retry as above, applied to the settings state.
                    while (true) {
                        val prev = rf.value
                        val cur = prev as ShortsPlayerSettingsState
                        // When no option is active, the selected speed is the empty string.
                        val selectedSpeed = speedSettings.firstOrNull {
                            it.isActive()
                        }?.getTitle() ?: ""
                        // The restored quality comes first, then whichever option is active, then
                        // the empty string.
                        val selectedQuality = findQuality?.getTitle()
                            ?: (trackQualities.firstOrNull { it.isActive() }?.getTitle() ?: "")
                        val stmt0 = trackQualities
                        val stmt1 = cur.qualityOptions
                        // When the lists are equal, the existing list instance is kept in the new
                        // state.
                        val qualityVal = if (stmt0 == stmt1) stmt1 else stmt0
                        val stmt3 = speedSettings
                        val stmt4 = cur.speedOptions
                        val speedVal = if (stmt3 == stmt4) stmt4 else stmt3
                        val new = ShortsPlayerSettingsState(
                            selectedSpeed = selectedSpeed,
                            selectedQuality = selectedQuality,
                            qualityOptions = qualityVal,
                            speedOptions = speedVal,
                        )
                        if (rf.compareAndSet(prev, new)) break
                    }
                }
            }
            3 -> {
                val sf = b as FloatEpisodeFragment
                val tabData = p1 as EpisodeTabData
                val tabIndex = p2 as Int
                // The scroll action is given the fragment, the tab and its index, so it knows what
                // to scroll to after the selection.
                sf.viewModel.selectTab(tabIndex, EpisodeScrollAction(sf, tabData, tabIndex))
                AnalyticsEvents.trackTagChange(sf.analytics, tabData.title)
            }
            4 -> {
                val searchFragment = b as SearchFragment
                val program = p1 as SearchEvent.SearchProgram
                val position = p2 as Int
                // Throws if the binding is null, so this branch needs the fragment's view to
                // exist.
                val binding = searchFragment.binding!!
                // The keyboard is hidden before the program URL opens.
                ToolsKt.hideKeyboard(binding.searchInput)
                searchFragment.viewModel.onProgramClick(program, position)
                searchFragment.openUrl(ToolsKt.buildProgramUrl(program.contentId))
                searchFragment.analytics.trackEvent(
                    "program_card_click",
                    "card_number" to (position + 1).toString(),
                    "row_number" to program.rowNumber.toString(),
                    "content_id" to program.contentId,
                    "content_title" to program.title,
                    "row_title" to program.rowTitle,
                    "row_size" to (program.rowSize ?: ""),
                    "type" to program.eventType.name.lowercase(Locale.ROOT),
                )
            }
            5 -> {
                val function0 = b as Function0
                val composer = p1 as Composer
                val force = p2 as Int
                showPlayingFailed(function0, composer, updateChangedFlags(1))
            }
            6 -> {
                val restore = b as Function2
                val saverScope = p1 as ComposeScope
                val value = p2
                @Suppress("UNCHECKED_CAST")
                val restored = restore.invoke(saverScope, value) as List<Any?>
                var index = 0
                for (v in restored) {
                    // Fails with an IllegalArgumentException naming the first item that is
                    // non-null and that the scope cannot save.
                    require(v == null || saverScope.canBeSaved(v)) {
                        "item at index $index can't be saved: $v"
                    }
                    index++
                }
                // An empty result gives null; any other result is returned as a new ArrayList.
                return restored.takeIf { it.isNotEmpty() }?.let { ArrayList(it) }
            }
            else -> {
                val delimitersList = b as List<*>
                val currentPos = p1 as CharSequence
                val searchStart = p2 as Int
                // A negative start is clamped to 0 for the scan over several delimiters; the
                // single-delimiter search gets searchStart unchanged.
                val effectiveCurrentPos = if (searchStart >= 0) searchStart else 0
                // With one delimiter, a plain index search is used, and null is returned when it
                // is absent.
                val result = if (delimitersList.size == 1) {
                    val delim = kotlin.collections.r_2.A0(delimitersList) as String
                    val idx = StringSearch.indexOf(currentPos, delim, searchStart)
                    if (idx < 0) return null
                    idx to delim
                } else {
                    // With several delimiters, each position from the start onward is tested, and
                    // at each position the delimiters are tried in list order, so the first listed
                    // one wins where two match at the same place.
                    val rangesToDelimitedStrings: Progression = IndexRange(
                        effectiveCurrentPos,
                        currentPos.length,
                        1,
                    )
                    val isString = currentPos is String
                    var resultPair: Pair<Int, String>? = null
                    val step = rangesToDelimitedStrings.step
                    val last = rangesToDelimitedStrings.last
                    // Strings and other character sequences use different region comparisons; both
                    // are case-sensitive and follow the same scan.
                    if (isString) {
                        if ((step > 0 && effectiveCurrentPos <= last) || (step < 0 && last <= effectiveCurrentPos)) {
                            var index = effectiveCurrentPos
                            while (true) {
                                val match = delimitersList.firstOrNull { s ->
                                    StringMatching.regionMatches(0, index, (s as String).length, s, currentPos as String, false)
                                } as String?
                                if (match != null) {
                                    resultPair = index to match
                                    break
                                }
                                // Stops after the last position in the range; reaching it without
                                // a match leaves resultPair null.
                                if (index == last) break
                                index += step
                            }
                        }
                    } else {
                        if ((step > 0 && effectiveCurrentPos <= last) || (step < 0 && last <= effectiveCurrentPos)) {
                            var index = effectiveCurrentPos
                            while (true) {
                                val match = delimitersList.firstOrNull { s ->
                                    StringSearch.regionMatchesImpl(s as String, 0, currentPos, index, s.length, false)
                                } as String?
                                if (match != null) {
                                    resultPair = index to match
                                    break
                                }
                                if (index == last) break
                                index += step
                            }
                        }
                    }
                    // Null is returned when no delimiter occurs from the start onward.
                    resultPair ?: return null
                }
                val pos = result.first
                val delim = result.second
                // Returns where the delimiter starts and how long it is; for "a,;b" with
                // delimiters "," and ";" from 0 this gives 1 to 1.
                return pos to delim.length
            }
        }
        // Branches 1 to 5 end here.
        return Unit
    }
}
