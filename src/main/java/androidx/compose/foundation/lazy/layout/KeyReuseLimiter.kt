/*
 * Limits reuse to seven slots per key. Method a resets the counts, walks the candidate slot ids,
 * groups them by the key that keyMapper.b returns, and removes each id past the seventh for its
 * key. Method b treats two slots as compatible when both map to equal keys.
 */
package androidx.compose.foundation.lazy.layout

import androidx.collection.b0_2
import androidx.collection.h0_2
import androidx.compose.ui.layout.j1_2

/** Slot reuse policy that keeps at most seven reusable slots for each mapped key. */
class KeyReuseLimiter(val keyMapper: z_2) : j1_2 {

    val reuseCounts: b0_2<Any?> = h0_2.a()

    override fun a(slotIds: j1_2.a_2) {
        val reuseCounts = this.reuseCounts
        reuseCounts.a()
        val set = slotIds.a
        val elements = set.b
        val links = set.c
        var index = set.e
        // The walk follows the set's link chain: the next index comes from bits 31 and up of
        // links[index], and the value Int.MAX_VALUE ends the chain.
        while (index != Int.MAX_VALUE) {
            val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            val slotId = elements[index]
            val mappedKey = keyMapper.b(slotId)
            val keyIndex = reuseCounts.d(mappedKey)
            var count = if (keyIndex >= 0) reuseCounts.c[keyIndex] else 0
            // For example, nine ids that all map to key K keep the first seven in chain order, and
            // the last two are removed.
            if (count == 7) {
                slotIds.remove(slotId)
            } else {
                count++
                reuseCounts.h(count, mappedKey)
            }
            index = next
        }
    }

    override fun b(previous: Any?, next: Any?): Boolean {
        return keyMapper.b(previous) == keyMapper.b(next)
    }
}
