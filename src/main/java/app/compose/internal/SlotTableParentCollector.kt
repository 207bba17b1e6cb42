/*
 * A list builder that starts at capacity 0 and is used by collectParentChain to gather entries.
 */
package app.compose.internal

import androidx.compose.runtime.q2_2

class SlotTableParentCollector(reader: q2_2) : AbstractListBuilder(0)
