/*
 * Packs fifteen unrelated one-argument conversions into one function type, chosen by the code a
 * given at construction. invoke casts its argument to whatever the chosen branch needs, so a
 * mismatched argument throws ClassCastException. Branches unpack a float pair, build a foundation
 * c_2 from composition locals, set timeouts, pack two ints, restore a font weight holder from a
 * saved list, and pass values through unchanged.
 */
package androidx.compose.animation.core

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import com.google.android.gms.internal.measurement.p4_2
import dateformat.FormatBuilder
import geometry.FloatPair
import io.ktor.client.plugins.y_2
import styledtext.DimensionUtils
import styledtext.FontWeightTypes
import styledtext.StyleSpec
import styledtext.StyledTextSavers

class h2_2(@JvmField val a: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (a) {
            // Bits 0x3F800000_40000000, for example, unpack to 1.0f from the high half and 2.0f
            // from the low half.
            0 -> {
                // The two floats are packed into the high and low 32 bits.
                 l_2(Float.fromBits((((p1 as FloatPair).packedBits shr 32).toInt())), Float.fromBits((p1.packedBits and 0xffffffffL).toInt()))
            }
            1 -> {
                val scope = p1 as androidx.compose.runtime.u_2
                val context = scope.a(AndroidCompositionLocals_androidKt.b)
                val metrics = scope.a(CompositionLocalsKt.h)
                val config = scope.a(androidx.compose.foundation.f1_2.a)
                // Yields null when the f1_2.a local has no config, so callers must handle a
                // missing result.
                if (config != null) androidx.compose.foundation.c_2(context, metrics, config.a, config.b) else null
            }
            2 -> {
                p1 as Long
            }
            3 -> {
                Unit

            }
            4 -> {

                Unit
            }
            5 -> (p1 as Int)
            6 -> {
                // The same 1000 ms value goes to both c and b on the y_2 argument.
                val timeoutMillis: Long = 1000L
                (p1 as y_2).apply { c(timeoutMillis); b(timeoutMillis) }
                Unit
            }
            7 -> {
                // The list must hold two non-null Ints in its first two slots, since either null
                // throws NullPointerException.
                val packed = p_2.h(((p1 as List<Any>).get(0) as Int?)!!, (p1.get(1) as Int?)!!)
                DimensionUtils(packed)
            }
            8 -> {
                val list = p1 as List<Any?>
                val name = (list[0] as String?)!!
                val styleValue = list[1]
                val saver = StyledTextSavers.styleSaver
                var style: StyleSpec? = null
                // Both false and null in the second slot mean no saved style, and only other
                // values are restored through saver.b.
                if (styleValue != false && styleValue != null) {
                    style = (saver.b as (Any?) -> Any?).invoke(styleValue) as StyleSpec?
                }
                FontWeightTypes.FontWeightHolder(name, style)
            }
            9 -> {
                val scope = p1 as androidx.compose.foundation.lazy.grid.u_2
                androidx.compose.foundation.lazy.grid.c_2(p4_2.g(scope.a()))
            }

            10 -> {
                (p1 as FormatBuilder.ParsingBuilder).appendText("z")
                Unit

            }

            11 -> {
                val scope = p1 as androidx.compose.foundation.lazy.grid.u_2
                // Same result as case 9.
                androidx.compose.foundation.lazy.grid.c_2(p4_2.g(scope.a()))
            }
            12 -> p1
            13 -> {
                (p1 as Throwable).cause
            }

            else -> (p1 as Char) == ':'
        }
    }
}
