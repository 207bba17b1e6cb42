package player2

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.i_2
import com.google.android.gms.internal.pal.t_2
import t4.d_2
import u3.z_2

object PlayerBuffers {

    @androidx.annotation.OptIn(UnstableApi::class)
    fun createLoadControl(averageBitrate: Int?, allocator: d_2?): i_2 {
        val bufferConfig = t_2(averageBitrate).p()
        // Only maxBufferMs and backBufferDurationMs come from the config. The other durations are
        // fixed at 4000.
        val maxBufferMs = bufferConfig.maxBufferMs
        // Validate the buffer durations before creating the load control
        i_2.j(4000, 0, "bufferForPlaybackMs", "0")
        i_2.j(4000, 0, "bufferForPlaybackAfterRebufferMs", "0")
        i_2.j(4000, 4000, "minBufferMs", "bufferForPlaybackMs")
        i_2.j(4000, 4000, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
        i_2.j(maxBufferMs, 4000, "maxBufferMs", "minBufferMs")
        val backBufferDurationMs = bufferConfig.backBufferDurationMs
        i_2.j(backBufferDurationMs, 0, "backBufferDurationMs", "0")
        // A new d_2 is created when allocator is null.
        return i_2(allocator ?: d_2(), 4000, maxBufferMs, 4000, 4000, backBufferDurationMs, true)
    }

    // Sets a field of the load control through reflection
    @androidx.annotation.OptIn(UnstableApi::class)
    fun setLoadControlField(loadControl: i_2, fieldName: String, value: Long) {
        try {
            // The field is found by name, so a missing name throws NoSuchFieldException. setLong
            // fails on a field that is not a long.
            val field = i_2::class.java.getDeclaredField(fieldName)
            field.isAccessible = true
            field.setLong(loadControl, z_2.S(value))
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrown after printing, so callers still see the failure.
            throw e
        }
    }

    // Method to apply buffer configuration to existing LoadControl
    @androidx.annotation.OptIn(UnstableApi::class)
    fun applyBufferConfig(loadControl: i_2, averageBitrate: Int?) {
        val bufferConfig = t_2(averageBitrate).p()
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
}
