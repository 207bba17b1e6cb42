/*
 * ContentTypes lists the kinds of Content item, from a single CONTENT to list, grid-line and TITLE
 * forms.
 */
package net.jalvatec.data.sharemodel.structure

import androidx.annotation.Keep

@Keep
enum class ContentTypes{
    CONTENT,
    LINE,
    HORIZONTAL_LIST,
    SMALl_HORIZONTAL_LIST,
    GRID_LINE,
    TITLE
}
