/*
 * Renders one row of a lazy list, choosing the card by type: 0 draws the UserUgc at itemIndex as
 * an upload item with padded edges, and any other value draws a VodHorizontalCard from a
 * VodHorizontalCardItemData. Both paths pass the clicked item to itemClick.
 */
package net.jalvatec.features.ugcvideos

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper
import net.jalvatec.commons.designsystem.newDs.components.card.VodHorizontalCard
import net.jalvatec.commons.designsystem.newDs.components.card.VodHorizontalCardItemData
import app.myvideos.model.UserUgc

@Composable
fun LazyItemScope.LazyUGCVideoItems(
    type: Int,
    items: List<Any>,
    itemClick: ((Any) -> Unit)? = null,
    itemIndex: Int
) {
    when (type) {
        0 -> {
            // An itemIndex outside items throws here, and an element that is not a UserUgc fails
            // this cast.
            val item = items[itemIndex] as UserUgc
            // Paddings are scaled only when a scale level is configured
            val scaleConfig = DimensionsHelper.config
            // With smallestScreenWidthDp at 0 or below, the raw 4, 8 and 8 dp are used. The end
            // check is written the other way round but picks the same way.
            val bottomPadding = if (scaleConfig.smallestScreenWidthDp > 0) DimensionsHelper.scale(4.dp) else 4.dp
            val endPadding = if (scaleConfig.smallestScreenWidthDp <= 0) 8.dp else DimensionsHelper.scale(8.dp)
            val startPadding = if (scaleConfig.smallestScreenWidthDp > 0) DimensionsHelper.scale(8.dp) else 8.dp
            UgcVideoItem(
                userUgc = item,
                modifier = Modifier.padding(
                    start = startPadding,
                    end = endPadding,
                    bottom = bottomPadding
                ),
                0f,
                onClick = {
                    itemClick?.invoke(item)
                }
            )
        }

        else -> {
            val item = items[itemIndex] as VodHorizontalCardItemData
            // onClick is null when no itemClick was given, whereas the upload item above always
            // gets a lambda that does nothing in that case.
            VodHorizontalCard(
                onClick = itemClick?.let {
                    {
                        itemClick.invoke(item)
                    }
                },
                imageUrl = item.imageUrl,
                titleText = item.titleText,
                subtitleText = item.subtitleText,
                contentDescription = item.contentDescription,
                modifier = Modifier.fillMaxWidth(1.0f)
            )
        }
    }
}
