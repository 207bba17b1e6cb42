package pixelperfect

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper

/** A design size in dp, scaled to the device as `dimens.scaledDp` (written from its caller, the downloads row: `93f.ppx`). */
val Float.ppx: Dp get() = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(this.dp) else this.dp
