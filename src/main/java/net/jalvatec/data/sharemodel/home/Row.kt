package net.jalvatec.data.sharemodel.home

import androidx.annotation.Keep

/**
 * A row of a space or page (the "rows" of [SpaceByName] and [SpacePage]). Only the mappers of the
 * space read its fields, and none of them is in this tree, so it declares none.
 */
@Keep
class Row
