/*
 * Resolves a descriptor's class reference and packs character pairs into Ints.
 */
package t9

import android.view.View
import kotlinx.serialization.descriptors.SerialDescriptor
import kw.KClassRef
import wz.ContextDescriptor
import yz.NullableDescriptor

fun SerialDescriptor.unwrapDescriptor(): KClassRef? {
    return when (this) {
        is ContextDescriptor -> kClass

        // Nullable wrappers are unwrapped recursively
        is NullableDescriptor -> element.unwrapDescriptor()
        else -> null
    }
}

/**
 * Needs i + 1 < s.length; for "ab" at 0 this gives (97 shl 7) + 98 = 12514.
 */
fun combineCharPair(i: Int, s: String) = (s[i].code shl 7) + s[i + 1].code
