package com.jalvatec.kmp

/** Columns of the card grids (the search list, the spaces' paged cards). */
fun gridSpanCount(): Int = 3

object GridSpans {
    fun spanCount(): Int = gridSpanCount()

    /** A full row of the grid. */
    fun spanSize(): Int = gridSpanCount()
}
