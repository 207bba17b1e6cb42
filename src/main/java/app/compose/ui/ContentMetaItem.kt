/*
 * Draws one tappable, circle-clipped label for a ContentMetaDto, using fixed palette colors, a 1
 * border and 12 by 6 padding, all scaled when a factor is set. The shown text is passed in
 * separately from the item, so the label need not come from the DTO. A tap hands the same item
 * back through onClick, so one callback can serve a whole list of these chips.
 */
package app.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper as DimensionScaler
import androidx.compose.foundation.shape.CircleShape
import theme.ColorPalette
import theme.TypographyDefaults
import com.jalvatec.kmp.productcommon.data.model.content.ContentMetaDto

object ContentMetaItem {

    /**
     * Each tap calls onClick with the exact item passed to this call.
     */
    @Composable
    fun show(
        item: ContentMetaDto,
        text: String,
        modifier: Modifier = Modifier,
        onClick: (ContentMetaDto) -> Unit
    ) {

        // Built once per call site by remember with no keys, so the chip keeps the palette values
        // read on its first composition.
        val colors = remember {
            ChipColors(
                background = ColorPalette.Olive,
                text = ColorPalette.Mint,
                border = ColorPalette.Navy
            )
        }

        // Sizes are scaled only when a scaling factor is configured
        val scaling = DimensionScaler.config
        // clickable comes before clip, so the click area is not cut to CircleShape. With a factor
        // set, 1, 12 and 6 go through DimensionScaler.scale before becoming dp; otherwise they are
        // used as plain dp.
        Box(
            modifier = modifier
                .clickable { onClick.invoke(item) }
                .clip(CircleShape)
                .background(colors.background)
                .border(
                    width = (if (scaling.factor > 0) DimensionScaler.scale(1f) else 1f).dp,
                    color = colors.border,
                    shape = CircleShape
                )
                .padding(
                    horizontal = (if (scaling.factor > 0) DimensionScaler.scale(12f) else 12f).dp,
                    vertical = (if (scaling.factor > 0) DimensionScaler.scale(6f) else 6f).dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Uses bodySmallStyle and the remembered text color, placed at the box's top start
            // inside the padding.
            Text(
                text = text,
                color = colors.text,
                style = TypographyDefaults.bodySmallStyle
            )
        }
    }
}
