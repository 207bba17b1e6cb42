/*
 * Maps a theme and resource id pair to a weakly held vector entry, so the garbage collector can
 * reclaim the entry while its key stays in the map. Both nested classes compare by their fields.
 */
package app.vector.cache

import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference
import java.util.HashMap

class VectorCache {

    /**
     * A map hit can still yield null from get() once the referent has been cleared.
     */
    val cache = HashMap<ThemeKey, WeakReference<ImageVectorEntry>>()

    /**
     * Two keys match when their themes are equal and their ids match; hashCode combines the theme
     * hash times 31 with the id, consistent with equals.
     */
    class ThemeKey(val theme: Resources.Theme, val resourceId: Int) {
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is ThemeKey -> false
                theme != other.theme -> false
                else -> resourceId == other.resourceId
            }
        }

        override fun hashCode(): Int {
            return theme.hashCode() * 31 + resourceId
        }

        override fun toString(): String {
            return "Key(theme=$theme, id=$resourceId)"
        }
    }

    /**
     * Entries are equal only when both the vector and the config flags match.
     */
    class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int) {
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is ImageVectorEntry -> false
                imageVector != other.imageVector -> false
                else -> configFlags == other.configFlags
            }
        }

        override fun hashCode(): Int {
            return 31 * imageVector.hashCode() + configFlags
        }

        override fun toString(): String {
            return "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
        }
    }
}
