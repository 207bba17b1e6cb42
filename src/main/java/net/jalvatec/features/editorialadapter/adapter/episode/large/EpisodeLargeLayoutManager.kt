/*
 * Episode list layout manager that passes orientation and the reverse flag to LinearLayoutManager
 * but never allows vertical scrolling.
 */
package net.jalvatec.features.editorialadapter.adapter.episode.large

import androidx.recyclerview.widget.LinearLayoutManager

class EpisodeLargeLayoutManager(orientation: Int, isReverse: Boolean) :
    LinearLayoutManager(null, orientation, isReverse) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
