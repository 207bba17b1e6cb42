/*
 * Walks from a starting group up through its parents, or scans group ranges depth first. Both
 * chain collectors loop until the parent index turns negative and add one (group value, offset)
 * entry per level. A parent's offset comes from the child it was reached from. findMarkerGroup
 * returns the first matching group in preorder, or null.
 */
package app.compose.internal

import androidx.collection.c0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.q2_2
import androidx.compose.runtime.u2

fun u2.collectAncestorKeys(
    bindingOffset: Int?,
    gapSlotTableOffset: Int,
    parentNodeIndex: Int?,
): List<Any?> {
    if (w || p() == 0) return emptyList()
    return IndexedListBuilder(0).apply {
        var currentGroupIndex = gapSlotTableOffset
        var currentParentNodeIndex = parentNodeIndex ?: v.let {
            if (it >= 0) it else F(b, currentGroupIndex)
        }
        var relativeOffset: Any? = bindingOffset ?: run {
            val opGroupIndexAndOuterContent =
                i - O(b, r(currentGroupIndex))
            val gapData = s?.b(currentGroupIndex) as c0_2?
            opGroupIndexAndOuterContent + (gapData?.b ?: 0)
        }
        // For example, starting at 5 with parent 2, whose parent is -1, gives (P(5), initial
        // offset) and then (P(2), b(5)).
        while (currentGroupIndex >= 0) {
            add(P(currentGroupIndex), relativeOffset)
            relativeOffset = b(currentGroupIndex)
            currentGroupIndex = currentParentNodeIndex
            currentParentNodeIndex = if (currentParentNodeIndex >= 0) {
                F(b, currentParentNodeIndex)
            } else {
                -1
            }
        }
    }.items
}

fun q2_2.findMarkerGroup(
    marker: p_2,
    start: Int,
    end: Int,
): Int? {
    var group = start
    // The scan stops at end. For group 0 of size 4, group 0 is tested, its children 1..3 are
    // searched if d(0) holds, and the scan resumes at 4.
    while (group < end) {
        // Each group takes five ints; the fourth holds its size.
        val groupEnd = group + b[(group * 5) + 3]
        if (j(group) &&
            i(group) == 206 &&
            p(b, group) == n_2.e
        ) {
            val obj = h(group, 0)
            if (obj is j_2.a_2 && obj.a == marker) return group
        }
        if (d(group)) {
            val childEnd = group + 1
            // A match among the children returns at once, before any later siblings are checked.
            findMarkerGroup(marker, childEnd, groupEnd)?.let { return it }
        }
        group = groupEnd
    }
    return null
}

fun q2_2.collectParentChain(
    gapSlotTableOffset: Int,
    bindingOffset: Int?,
): List<Any?> =
    SlotTableParentCollector(this).apply {
        var currentGroupIndex = gapSlotTableOffset
        var currentParentNodeIndex = q(currentGroupIndex)
        var currentAnchor = a(currentGroupIndex)
        var relativeOffset: Any? = bindingOffset
        // Same walk as collectAncestorKeys, but entries hold a.h(group), and a parent's offset is
        // a(child) instead of b(child); the parameter order also differs.
        while (currentGroupIndex >= 0) {
            add(a.h(currentGroupIndex), relativeOffset)
            // Each parent is recorded with the anchor of the child it was reached from.
            relativeOffset = currentAnchor
            val oldParentNodeIndex = currentParentNodeIndex
            currentGroupIndex = oldParentNodeIndex
            if (oldParentNodeIndex >= 0) {
                currentAnchor = a(oldParentNodeIndex)
                currentParentNodeIndex = q(oldParentNodeIndex)
            }
        }
    }.items
