/*
 * Produces a lazy item content lambda that renders items[index]. Every item except the first is
 * preceded by a 24 dp gap, which is scaled when dimensionScale.factor is positive. An index
 * outside the list throws.
 */
package net.jalvatec.features.kid.collection.bottomsheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import dimens.DimensionsHelper
import lv.dimensionScale

fun kidsSheetItemContent(
	items: List<@Composable () -> Unit>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
	if (index > 0) {
		val spacing = 24f
		// Scaled spacing when the dimension scaler is set up
		val height = if (dimensionScale.factor > 0) DimensionsHelper.scale(spacing) else spacing
		Spacer(modifier = Modifier.height(Dp(height)))
	}
	items[index]()
}
