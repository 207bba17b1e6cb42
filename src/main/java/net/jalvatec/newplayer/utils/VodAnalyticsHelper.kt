/*
 * Builds a VodParams analytics payload from content metadata, playback info and caller-supplied
 * state. Any field whose source object is null becomes null. nsmManager is resolved from Koin on
 * first access and is not used by buildAnalyticsEvent.
 */
package net.jalvatec.newplayer.utils

import Ga.ProductContentModel
import v9.VodParams
import y9.PlaybackInfo
import com.jalvatec.kmp.analytics.nsm.NSMManager
import com.jalvatec.kmp.analytics.utils.PlayerUiMode
import com.jalvatec.kmp.productcommon.data.model.content.ContentMetaDto
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object VodAnalyticsHelper : KoinComponent {
    /**
     * by inject resolves lazily, so a missing NSMManager definition only fails when this property
     * is first read.
     */
    val nsmManager by inject<NSMManager>()

    fun buildAnalyticsEvent(
        content: ProductContentModel?,
        analyticsData: PlaybackInfo?,
        isPlaying: Boolean,
        playBackState: String?,
        errorCode: String?,
        errorMessage: String?,
        archiveItems: List<ContentMetaDto>?,
        screenName: String?,
        viewName: String?,
    ): VodParams {
        // Arguments are positional and must follow the VodParams constructor order. Genre, type
        // and subcategory lists keep only non-null contentMetaId values. The UI mode is fixed to
        // full screen. Playback time and bitrate are converted to strings. The archiveItems
        // argument wins even when empty, and the content's own list is used only when it is null.
        return VodParams(
            content?.blockType,
            content?.genres?.mapNotNull { it.contentMetaId },
            content?.network,
            content?.title,
            screenName,
            content?.types?.mapNotNull { it.contentMetaId },
            content?.category,
            content?.userGroup,
            content?.subcategories?.mapNotNull { it.contentMetaId },
            content?.contentId,
            viewName,
            PlayerUiMode.FULL_SCREEN.value,
            analyticsData?.duration,
            analyticsData?.playBackTime?.toString(),
            analyticsData?.quality,
            analyticsData?.bitrate?.toString(),
            content?.cardType,
            isPlaying,
            analyticsData?.width,
            analyticsData?.height,
            playBackState,
            errorCode,
            errorMessage,
            archiveItems ?: content?.archiveItems,
        )
    }
}
