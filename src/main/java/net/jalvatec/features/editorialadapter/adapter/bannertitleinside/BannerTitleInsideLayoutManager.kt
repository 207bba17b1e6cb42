package net.jalvatec.features.editorialadapter.adapter.bannertitleinside

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * f() is overridden here to always return false.
 */
class BannerTitleInsideLayoutManager(orientation: Int, isReverse: Boolean) :
    LinearLayoutManager(orientation, isReverse) {
    override fun f(): Boolean {
        return false
    }
}
