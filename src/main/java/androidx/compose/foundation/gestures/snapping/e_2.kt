/*
 * Keeps two untyped fields, a and b, whose types are set by the constructor used. A FrameInfo
 * paired with a CallbackValue serves b(), which fills the frame info and passes it to a(). A lock
 * path paired with a FileChannel serves c(). The other constructors hold pager state with layout
 * info, parallel color and stop arrays, or a value cast to an ImageView by getRoot. Calling a
 * member that does not match the constructor throws a ClassCastException.
 */
package androidx.compose.foundation.gestures.snapping

import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.i0_2
import androidx.compose.foundation.pager.n_2
import callbackvalue.CallbackValue
import frameinfo.FrameInfo
import viewroot.RootViewProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

/**
 * Holds two values whose meaning depends on the constructor used.
 */
@Suppress("UNCHECKED_CAST")
open class e_2 : RootViewProvider {

    /**
     * Both a and b hold whatever the chosen constructor stores. Only the first constructor and the
     * default value of b set b to null directly.
     */
    @JvmField
    val a: Any?

    @JvmField
    var b: Any? = null

    constructor(a: Any?, b: Any?) {
        this.a = a
        this.b = b
    }

    /**
     * For "data", a becomes "data.lck". b stays null until c() opens the channel.
     */
    constructor(filename: String) {
        a = filename + ".lck"
    }

    constructor() {
        a = FrameInfo<Any?>()
        b = null
    }

    /**
     * pageInfo is accepted but not kept.
     */
    constructor(pagerState: PagerState, layoutInfo: n_2, pageInfo: i0_2) {
        this.a = pagerState
        this.b = layoutInfo
    }

    constructor(value: CallbackValue) {
        a = FrameInfo<Any?>()
        b = value
    }

    /**
     * stops needs at least as many entries as colors, or the copy throws
     * IndexOutOfBoundsException. Entries that are not Int or Float throw ClassCastException.
     */
    constructor(colors: ArrayList<*>, stops: ArrayList<*>) {
        val size = colors.size
        a = IntArray(size)
        b = FloatArray(size)
        for (i in 0 until size) {
            (a as IntArray)[i] = colors[i] as Int
            (b as FloatArray)[i] = stops[i] as Float
        }
    }

    /**
     * Two colors at stops 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) {
        a = intArrayOf(startColor, endColor)
        b = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three colors spaced evenly at 0, 0.5 and 1.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        a = intArrayOf(startColor, centerColor, endColor)
        b = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Ignores frameInfo and returns b. Subclasses may override it to use the filled frame info.
     */
    open fun a(frameInfo: FrameInfo<*>): Any? {
        return b as CallbackValue?
    }

    open fun b(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearProgress: Float,
        interpolatedProgress: Float,
        overallProgress: Float
    ): Any? {
        // The same FrameInfo in a is overwritten on every call, so an override of a() should not
        // keep it after returning.
        val frameInfo = this.a as FrameInfo<Any?>
        frameInfo.startFrame = startFrame
        frameInfo.endFrame = endFrame
        frameInfo.startValue = startValue
        frameInfo.endValue = endValue
        frameInfo.linearProgress = linearProgress
        frameInfo.interpolatedProgress = interpolatedProgress
        frameInfo.overallProgress = overallProgress
        return a(frameInfo)
    }

    /**
     * Opens the lock file and locks it, unless it is already held.
     */
    @Throws(IOException::class)
    open fun c() {
        val path = a as String
        // A non-null b means the lock is already held, so a repeated call does nothing.
        if ((b as FileChannel?) == null) {
            try {
                val file = File(path)
                val parentFile = file.parentFile
                // Creates any missing parent folders. The result of mkdirs is not checked.
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                val channel = FileOutputStream(file).channel
                b = channel
                if (channel != null) {
                    // FileChannel.lock blocks until this process holds an exclusive lock on the
                    // whole file.
                    channel.lock()
                }
            } catch (e: Throwable) {
                // Closes any channel that was opened and clears b, so a later call can try again.
                // The failure is rethrown with the path attached.
                val channel = b as FileChannel?
                if (channel != null) {
                    channel.close()
                }
                b = null
                throw IllegalStateException("Unable to lock file: '$path'.", e)
            }
        }
    }

    /**
     * Valid only when a holds an ImageView.
     */
    override fun getRoot(): View = a as ImageView
}
