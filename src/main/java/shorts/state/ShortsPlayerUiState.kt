/*
 * Visible state of the short-video player: active item, playback, buffering, first frame,
 * orientation, mute, controls and ad details. The defaults describe an idle player with no active
 * item.
 */
package shorts.state

/**
 * videoAspectRatio defaults to 16:9, about 1.78.
 */
data class ShortsPlayerUiState(
    val activeItemId: String? = null,
    val isPlaying: Boolean = false,
    val isBuffering: Boolean = false,
    val hasError: Boolean = false,
    val hasFirstFrame: Boolean = false,
    val isLandscapeVideo: Boolean = false,
    val isDeviceLandscape: Boolean = false,
    val isMuted: Boolean = false,
    val isControlsVisible: Boolean = false,
    val videoAspectRatio: Float = 16f / 9f,
    val isAdPlaying: Boolean = false,
    val isCustomAd: Boolean = false,
    val adTitle: String? = null,
    val adHasMore: Boolean = false,
)
