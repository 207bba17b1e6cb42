/*
 * Builds the navigation route for an editorial episode. The episode's own data is enough unless
 * short videos are enabled, the episode doesn't say whether it is a clip, and it has an id. Only
 * in that case are its details fetched to decide between the clip and the episode route.
 */
package net.jalvatec.features.home.liveevent

import co.cytadex.base.buildRouteFor
import co.cytadex.base.buildRouteString
import com.jalvatec.kmp.channel.episode.domian.usecase.GetEpisodeDetailUseCase
import com.jalvatec.kmp.featureflags.FeatureFlagDefaults
import com.jalvatec.kmp.featureflags.FeatureFlagProvider
import app.editorial.component.EditorialEpisode

suspend fun resolveLiveEventEpisodeLink(
    episode: EditorialEpisode,
    episodeDetailUseCase: GetEpisodeDetailUseCase,
    featureFlagProvider: FeatureFlagProvider,
): Any? {
    val episodeId = episode.episodeId
    // For example, isClip null, flag on and id "42" skips this branch and triggers one detail
    // request; a non-null isClip, flag off or blank id never calls the use case.
    return if (episode.isClip != null ||
        !featureFlagProvider.getFeatureValue(FeatureFlagDefaults.shortVideosFlag) ||
        episodeId.isNullOrBlank()
    ) {
        episode.buildRouteFor()
    } else {
        // Falls back to the episode's own clip flag when the details can't be loaded.
        val isClip =
            episodeDetailUseCase.getEpisodeDetail(episodeId)
                .getOrNull()?.isClip ?: episode.isClip
        // isClip can still be null here when both the details and the episode lack it.
        buildRouteString(isClip, episodeId)
    }
}
