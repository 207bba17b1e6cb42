package net.jalvatec.features.editorialadapter.adapter.banner.normal

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * f() is overridden here to always return false.
 */
class BannerNormalLayoutManager(orientation: Int, isReverse: Boolean) :
    LinearLayoutManager(orientation, isReverse) {
    override fun f(): Boolean {
        return false
    }
}
