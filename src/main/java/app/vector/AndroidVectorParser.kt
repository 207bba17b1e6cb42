package app.vector

import android.content.res.TypedArray
import androidx.compose.ui.graphics.vector.PathParser
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

internal data class AndroidVectorParser(val xmlParser: XmlPullParser, var config: Int = 0) {

    /** Holds a 64-element float buffer, allocated once per parser. */
    val buffer = PathParser()

    /**
     * Bitwise OR only adds bits, so earlier changes are never cleared.
     */
    fun addConfigChanges(changes: Int) { config = config or changes }

    /** Reads a float attribute. Returns [def] when the attribute is missing from XML. */
    fun readFloatAttribute(a: TypedArray, attrName: String, idx: Int, def: Float): Float {
        val value = if (TypedArrayUtils.hasAttribute(xmlParser, attrName)) {
            a.getFloat(idx, def)
        } else {
            def
        }
        // Runs on both branches, so config grows even when def is returned.
        addConfigChanges(a.changingConfigurations)
        return value
    }
}
