/*
 * Loads the androidx.graphics.path native library when the companion object is first initialized.
 */
package app.graphics.path

abstract class GraphicsPathNative {
    companion object {
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
