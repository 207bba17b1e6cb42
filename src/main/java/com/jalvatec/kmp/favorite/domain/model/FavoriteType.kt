package com.jalvatec.kmp.favorite.domain.model

import net.jalvatec.R

/**
 * The two favourite lists, in the order of their tabs; title is the tab's chip text.
 */
enum class FavoriteType(val title: Int) {
    VOD(R.string.favorite_tab_programs),
    ARCHIVE(R.string.favorite_tab_segments)
}
