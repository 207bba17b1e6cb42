/*
 * Returns the view configuration's scaled horizontal and vertical scroll factors unchanged. Both
 * properties need API level 26 or newer.
 */
package androidx.compose.foundation.gestures

import android.view.ViewConfiguration

object y0_2 {

    @JvmStatic
    fun horizontalScrollFactor(configuration: ViewConfiguration): Float {
        return configuration.scaledHorizontalScrollFactor
    }

    @JvmStatic
    fun verticalScrollFactor(configuration: ViewConfiguration): Float {
        return configuration.scaledVerticalScrollFactor
    }
}
