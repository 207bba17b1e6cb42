package typography

import android.graphics.Typeface

/**
 * The app-wide typeface, set once at the app's start when the font loads.
 */
object TypefaceConfig {
    var typeface: Typeface? = null
    var isTypefaceSet: Boolean = false
}
