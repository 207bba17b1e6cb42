/*
 * Linear layout that never scrolls vertically, so vertical gestures pass to the enclosing
 * scrolling parent.
 */
package net.jalvatec.features.kid.home.adapter.episode.large

import androidx.recyclerview.widget.LinearLayoutManager

class EpisodeLargeLayoutManager(orientation: Int, reverse: Boolean) :
    LinearLayoutManager(null, orientation, reverse) {
    override fun canScrollVertically() = false

}
