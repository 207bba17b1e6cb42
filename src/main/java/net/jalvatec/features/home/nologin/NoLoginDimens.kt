/*
 * Holds three sizes for the no-login screen, each passed through DimensionsHelper.scale when the
 * configured smallest screen width is positive, else kept as raw dp.
 */
package net.jalvatec.features.home.nologin

import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper

object NoLoginDimens {
    val ImageSize = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(197.47.dp) else 197.47.dp
    val SmallSpacing = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(40.dp) else 40.dp
    val LargeSpacing = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(96.dp) else 96.dp
}
