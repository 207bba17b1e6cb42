/*
 * Dispatches a two-argument call to one of four behaviours chosen by kind, casting target and both
 * arguments to the types that branch expects. Kind 0 handles an episode card click in the float
 * archive fragment. Kind 1 logs a GrowthBook refresh result and settles the provider's ready
 * state. Kind 2 runs or skips a composable body, and any other kind forwards a watched video and
 * its position to a stored callback. If kind does not match the actual types, the cast throws
 * ClassCastException before any work is done.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import co.cytadex.base.DeepLinkUtils
import com.sdk.growthbook.utils.GBError
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.featureflags.GrowthBookFeatureFlagProvider
import io.github.aakira.napier.LogLevel
import logging.AppLogger
import app.myvideos.model.WatchedVideos
import java.util.Date

// Runs one of several unrelated two-argument callbacks, selected by kind.
class ChannelArchiveActionHandler(
    val target: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val fragment = target as FloatChannelArchiveFragment
                val episode = first as Episode
                val position = second as Int
                // Clips open as a deep-link route. The == true check treats a null isClip as not a
                // clip, so such episodes go to the player branch.
                if (episode.isClip == true) {
                    fragment.openUrl(DeepLinkUtils.buildRouteString(episode.isClip, episode.episodeId))
                } else {
                    // A non-clip episode with a null id never reaches showArchive, but the click
                    // is still not reported below either.
                    episode.episodeId?.let { episodeId ->
                        fragment.floatPlayerViewModel.showArchive(
                            Date().time,
                            episodeId,
                            episode.channel?.descriptor ?: "",
                            episode.channel?.channelId ?: "",
                            fragment.floatPlayerViewModel.userPath
                        )
                    }
                }
                fragment.viewModel
                // The card click is tracked only when episodeId is present, whichever branch ran
                // above.
                episode.episodeId?.let { episodeId ->
                    AnalyticsEvents.trackArchiveCardClick(fragment.analytics, position, episodeId, episode.title)
                }
                Unit
            }

            1 -> {
                val provider = target as GrowthBookFeatureFlagProvider
                val refreshed = first as Boolean
                val error = second as GBError?
                if (refreshed) {
                    AppLogger.log(LogLevel.DEBUG, "FeatureFlags", "GrowthBook features refreshed")
                } else {
                    AppLogger.log(LogLevel.WARNING, "FeatureFlags", "GrowthBook refresh failed: ${error?.errorMessage}")
                }
                // readyState is completed in both branches, so a failed refresh also settles it,
                // with false.
                provider.readyState.complete(refreshed)
                Unit
            }

            2 -> {
                val content = target as ComposableLambda
                val composer = first as Composer
                val changed = second as Int
                // Whether the low two bits differ from 2, or the composer is not skipping, decides.
                // When it returns true, content runs with changed flags 0.
                if ((changed and 3) != 2 || !composer.skipping) {
                    content.invoke(composer, 0)
                } else {
                    // Reached only when the low two bits of changed equal 2 and the composer is
                    // skipping. For example, changed 6 (binary 110) while skipping skips the group
                    // without running content.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val onVideoClick = target as (WatchedVideos, Int) -> Unit
                val video = first as WatchedVideos
                val position = second as Int
                // The cast checks only that target is a two-argument function. Its parameter types
                // are not verified until this call runs.
                onVideoClick(video, position)
                Unit
            }
        }
    }
}
