/*
 * Linear layout that reports no vertical scrolling, passing vertical gestures to the enclosing
 * scrolling parent.
 */
package net.jalvatec.features.kid.home.adapter.vod.normal

import androidx.recyclerview.widget.LinearLayoutManager

class VodEpisodeNormalLayoutManager(orientation: Int, reverse: Boolean) : LinearLayoutManager(null, orientation, reverse) {
    override fun canScrollVertically() = false
}
