/*
 * Linear layout that reports no vertical scrolling, leaving vertical drags to an enclosing
 * scrolling parent.
 */
package net.jalvatec.features.kid.home.adapter.episode.normal

import androidx.recyclerview.widget.LinearLayoutManager

class EpisodeNormalLayoutManager(orientation: Int, reverse: Boolean) :
    LinearLayoutManager(null, orientation, reverse) {
    override fun canScrollVertically() = false

}
