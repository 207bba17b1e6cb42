/*
 * Wraps an inner p0.i_2 built from a restored map and a check derived from the parent, and
 * forwards a, c and e to it. Its b method composes content through the holder b and registers an
 * effect keyed on this and the item key. Its d method first drops holder entries for the keys in
 * set c, then returns the inner map.
 */
package androidx.compose.foundation.lazy.layout

import androidx.collection.MutableScatterSet
import androidx.collection.ScatterSet
import androidx.collection.mutableScatterSetOf
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

class h1_2(
    registry: p0.h,
    map: Map<String, List<Any?>>?,
    @JvmField val b: p0.g_2
) : p0.h, p0.d_2 {

    @JvmField
    val a: p0.i_2

    @JvmField
    val c: MutableScatterSet<Any?>

    init {
        val canBeSaved = androidx.compose.foundation.l_2(registry, 2)
        val localRegistry = p0.j_2.a
        a = p0.i_2(map, canBeSaved)
        c = mutableScatterSetOf()
    }

    override fun a(o: Any): Boolean {
        return a.a(o)
    }

    override fun b(o: Any?, impl: ComposableLambdaImpl, h2: Composer, i1: Int) {
        val composer = h2.startRestartGroup(-858296452)
        var dirty: Int
        // Each argument takes three bits of dirty: o uses 2/4, impl uses 16/32 and this uses
        // 128/256, with the higher value set when the check on that argument reports true. Bits
        // already given in i1 are kept as they are.
        if ((i1 and 6) == 0) {
            dirty = (if (composer.x(o)) 4 else 2) or i1
        } else {
            dirty = i1
        }
        if ((i1 and 0x30) == 0) {
            dirty = dirty or if (composer.x(impl)) 32 else 16
        }
        if ((i1 and 0x180) == 0) {
            dirty = dirty or if (composer.x(this)) 256 else 128
        }
        // The masked value equals 146 only when the slots hold 2, 16 and 128 and bit 0 is clear,
        // which is the only case passing false. The later dirty and 0x7e keeps just the bits for o
        // and impl.
        if (composer.o(dirty and 1, (dirty and 0x93) != 146)) {
            b.b(o, impl, composer, dirty and 0x7e)
            val changed = composer.x(this) or composer.x(o)
            var effect = composer.rememberedValue()
            if (changed || effect === Composer.Empty) {
                effect = androidx.compose.animation.core.r1_2(2, this, o)
                composer.updateRememberedValue(effect)
            }
            androidx.compose.runtime.l0_2.a(o, effect as Function1<*, *>, composer)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart lambda captures the original i1, not dirty, so a restart recomputes the
            // flags from scratch.
            scope.d = g1_2(this, o, impl, i1, 0)
        }
    }

    override fun c(s: String, a_: Function0<Any?>): p0.h.a_2 {
        return a.c(s, a_)
    }

    override fun d(): Map<String, List<Any?>> {
        val set: ScatterSet<Any?> = c
        val elements = set.elements
        val metadata = set.metadata
        val lastIndex = metadata.size - 2
        // Walks the set's metadata groups and drops holder entries whose key is missing from its lookup.
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // count is 8 for every group but the last. On the last group (i -
                    // lastIndex).inv() ushr 31 is 1, so count becomes 7 and the loop stops after
                    // it.
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        // A metadata byte below 128 marks a filled slot, so empty and deleted
                        // slots are skipped while slot shifts right 8 bits per position.
                        if ((slot and 0xffL) < 128L) {
                            val key = elements[(i shl 3) + j]
                            val holder = b
                            if (holder.b.k(key) == null) {
                                holder.a.remove(key)
                            }
                        }
                        slot = slot shr 8
                    }
                    if (count != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        return a.d()
    }

    override fun e(s: String): Any? {
        return a.e(s)
    }
}
