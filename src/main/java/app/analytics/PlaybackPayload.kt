/*
 * Closed set of event-specific payloads for playback analytics. Events without data are data
 * objects; events that carry values are data classes compared by their fields. A when over
 * PlaybackPayload can therefore be exhaustive without an else branch.
 */
package app.analytics

import generated.playback.common.PlaybackErrorType

sealed class PlaybackPayload {
    class PlayerInitializedPayload : PlaybackPayload() {
        /**
         * Always true and not a constructor argument, so every PlayerInitializedPayload equals
         * every other one, and they all share one hash.
         */
        val autoStart: Boolean = true

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlayerInitializedPayload) return false
            return autoStart == other.autoStart
        }

        override fun hashCode(): Int = autoStart.hashCode()

        override fun toString(): String = "PlayerInitializedPayload(autoStart=$autoStart)"
    }
    data object ErrorRetriedPayload : PlaybackPayload()

    data object VideoStartedPayload : PlaybackPayload()
    data object VideoCompletedPayload : PlaybackPayload()

    data object BufferingStartedPayload : PlaybackPayload()
    data object VideoPauseClickedPayload : PlaybackPayload()
    data object VideoResumeClickedPayload : PlaybackPayload()

    /**
     * Equality stays the generated one on toQuality alone. The hashCode override mixes in a
     * constant false, which keeps equal values hashing equally.
     */
    data class VideoQualityChangedPayload (
        val toQuality: String,
    ) : PlaybackPayload() {
        // automaticQualityChanged is always false
        override fun hashCode(): Int = toQuality.hashCode() * 31 + false.hashCode()

        override fun toString(): String = "VideoQualityChangedPayload(toQuality=$toQuality, automaticQualityChanged=false)"
    }

    data class VideoSpeedChangedPayload (
        val toSpeed: Double,
    ) : PlaybackPayload()

    data class VideoSeekChangedPayload (
        val playheadToMs: Long,
    ) : PlaybackPayload()

    /**
     * All three fields take part in equality, so the same error type with a different message or
     * fatality counts as a different payload.
     */
    data class ErrorHappenedPayload (
        val errorType: PlaybackErrorType,
        val errorMessage: String,
        val isFatal: Boolean,
    ): PlaybackPayload()

    data object VideoAdsSkippedPayload : PlaybackPayload()

}
