package app.util.fontscale

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper

/** A size in dp that follows the screen scale once one has been set (DimensionsHelper), else plain dp. */
val Int.sdp: Dp
    get() = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(this.dp) else this.dp
