package co.cytadex.television.presentation.fragments.channelarchive

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import co.cytadex.base.DeepLinkUtils
import com.sdk.growthbook.utils.GBError
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents
import com.jalvatec.kmp.channel.episode.domian.model.Episode
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import io.github.aakira.napier.LogLevel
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
                // isClip is nullable, so only an explicit true opens the route. Null and false go
                // to the float player.
                if (episode.isClip == true) {
                    fragment.openUrl(DeepLinkUtils.buildRouteString(episode.isClip, episode.episodeId))
                } else {
                    // Nothing plays without an episode id. A missing channel descriptor or id is
                    // passed as an empty string.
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
                // The click is tracked only when an episode id exists, whichever branch ran above.
                episode.episodeId?.let { episodeId ->
                    AnalyticsEvents.trackArchiveCardClick(fragment.requireContext(), position, episodeId, episode.title)
                }
                Unit
            }

            1 -> {
                val provider = target as FeatureFlagProvider
                val refreshed = first as Boolean
                val error = second as GBError?
                if (refreshed) {
                    vt.c_2.a(LogLevel.DEBUG, "FeatureFlags", "GrowthBook features refreshed")
                } else {
                    // A missing error logs its message as "null".
                    vt.c_2.a(LogLevel.WARNING, "FeatureFlags", "GrowthBook refresh failed: ${error?.errorMessage}")
                }
                // readyState receives the refresh flag on both success and failure.
                provider.readyState.S(refreshed)
                Unit
            }

            2 -> {
                val content = target as ComposableLambdaImpl
                val composer = first as Composer
                val changed = second as Int
                // Only the low bit, and whether the low two bits differ from 2, reach composer.o.
                // When it returns true, content runs with changed flags 0.
                if (composer.o(changed and 1, (changed and 3) != 2)) {
                    content.invoke(composer, 0)
                } else {
                    composer.B()
                }
                Unit
            }

            else -> {
                // Every kind other than 0, 1 and 2 forwards both arguments unchanged to the stored
                // callback.
                @Suppress("UNCHECKED_CAST")
                val onVideoClick = target as (WatchedVideos, Int) -> Unit
                val video = first as WatchedVideos
                val position = second as Int
                onVideoClick(video, position)
                Unit
            }
        }
    }
}
