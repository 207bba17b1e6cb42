/*
 * RTLLinearLayoutManager subclass for conductor chips; canScrollVertically always returns false,
 * so the chip list never scrolls vertically.
 */
package net.jalvatec.features.editorialadapter.adapter.conductor

import co.cytadex.recyclerview.layoutmanager.RTLLinearLayoutManager

class ConductorChipsLayoutManager(orientation: Int, isReverse: Boolean) :
    RTLLinearLayoutManager(orientation, isReverse) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
