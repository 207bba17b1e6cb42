package player2

import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.upstream.DefaultAllocator

object PlayerBuffers {

    @androidx.annotation.OptIn(UnstableApi::class)
    fun createLoadControl(averageBitrate: Int?, allocator: DefaultAllocator?): DefaultLoadControl {
        val bufferConfig = bufferConfig(averageBitrate)
        // Only maxBufferMs and backBufferDurationMs come from the config. The other durations are
        // fixed at 4000.
        val maxBufferMs = bufferConfig.maxBufferMs
        // The builder validates the buffer durations before creating the load control
        val backBufferDurationMs = bufferConfig.backBufferDurationMs
        // A new DefaultAllocator is created when allocator is null.
        return DefaultLoadControl.Builder().setAllocator(allocator ?: DefaultAllocator(true, 64 * 1024))
            .setBufferDurationsMs(4000, maxBufferMs, 4000, 4000)
            .setBackBuffer(backBufferDurationMs, true)
            .build()
    }

    // Sets a field of the load control through reflection
    @androidx.annotation.OptIn(UnstableApi::class)
    fun setLoadControlField(loadControl: DefaultLoadControl, fieldName: String, value: Long) {
        try {
            // The field is found by name, so a missing name throws NoSuchFieldException. setLong
            // fails on a field that is not a long.
            val field = DefaultLoadControl::class.java.getDeclaredField(fieldName)
            field.isAccessible = true
            field.setLong(loadControl, Util.msToUs(value))
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrown after printing, so callers still see the failure.
            throw e
        }
    }

    // Method to apply buffer configuration to existing LoadControl
    @androidx.annotation.OptIn(UnstableApi::class)
    fun applyBufferConfig(loadControl: DefaultLoadControl, averageBitrate: Int?) {
        val bufferConfig = bufferConfig(averageBitrate)
        try {
            // Fields are set one at a time. If one throws, the fields already set keep their new
            // values.
            setLoadControlField(loadControl, "minBufferUs", 4000)
            setLoadControlField(loadControl, "maxBufferUs", bufferConfig.maxBufferMs.toLong())
            setLoadControlField(loadControl, "bufferForPlaybackUs", 4000)
            setLoadControlField(loadControl, "bufferForPlaybackAfterRebufferUs", 4000)
            setLoadControlField(
                loadControl,
                "backBufferDurationUs",
                bufferConfig.backBufferDurationMs.toLong()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * The buffer for a title of [durationSeconds]: up to 60 s ahead, or the whole title when it
     * is shorter (never under the 4 s minimum), and 30 s kept behind for seeking back.
     */
    fun bufferConfig(durationSeconds: Int?): BufferConfig {
        val maxBufferMs = durationSeconds?.let { (it * 1000).coerceIn(4000, 60_000) } ?: 60_000
        return BufferConfig(maxBufferMs = maxBufferMs, backBufferDurationMs = 30_000)
    }
}
