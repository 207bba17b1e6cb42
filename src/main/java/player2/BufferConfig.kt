/*
 * Holds buffer durations in milliseconds; the minimum and both playback thresholds default to
 * 4000, while the maximum and back buffer must be given.
 */
package player2

data class BufferConfig(
    val minBufferMs: Int = 4000,
    val maxBufferMs: Int,
    val bufferForPlaybackMs: Int = 4000,
    val bufferForPlaybackAfterRebufferMs: Int = 4000,
    val backBufferDurationMs: Int
) {
    /**
     * The back buffer is printed under the label playBackBuffer.
     */
    override fun toString(): String =
        "BufferConfigValue(minBufferMs=$minBufferMs, maxBufferMs=$maxBufferMs, " +
            "bufferForPlaybackMs=$bufferForPlaybackMs, " +
            "bufferForPlaybackAfterRebufferMs=$bufferForPlaybackAfterRebufferMs, " +
            "playBackBuffer=$backBufferDurationMs)"
}
