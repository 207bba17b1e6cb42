package app.vector

import android.content.res.TypedArray
import androidx.compose.ui.graphics.vector.f_2
import i2.h
import org.xmlpull.v1.XmlPullParser

internal data class AndroidVectorParser(val xmlParser: XmlPullParser, var config: Int = 0) {

    /** Holds a 64-element float buffer, allocated once per parser. */
    val buffer = f_2(0).apply { b = FloatArray(64) }

    /**
     * Bitwise OR only adds bits, so earlier changes are never cleared.
     */
    fun addConfigChanges(changes: Int) { config = config or changes }

    /** Reads a float attribute. Returns [def] when the attribute is missing from XML. */
    fun readFloatAttribute(a: TypedArray, attrName: String, idx: Int, def: Float): Float {
        val value = if (h.e(xmlParser, attrName)) {
            a.getFloat(idx, def)
        } else {
            def
        }
        // Runs on both branches, so config grows even when def is returned.
        addConfigChanges(a.changingConfigurations)
        return value
    }
}
