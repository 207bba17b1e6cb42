/*
 * Linear list layout that never scrolls vertically, leaving vertical drags to any enclosing
 * scrolling parent.
 */
package net.jalvatec.features.kid.home.adapter.banner.normal

import androidx.recyclerview.widget.LinearLayoutManager

class BannerNormalLayoutManager(orientation: Int, reverse: Boolean) :
    LinearLayoutManager(null, orientation, reverse) {
    override fun canScrollVertically() = false
}
