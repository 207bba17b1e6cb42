/*
 * Fills a lazy grid when invoked with its scope: one ActorHeader item spans every column, then
 * each movie of the actor gets an ImageTextCard. A null actor or a null movie list leaves only the
 * header. Missing card text falls back to empty strings.
 */
package co.cytadex.product.presentation.fragments.actors

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper
import app.movie.model.Actor
import net.jalvatec.commons.designsystem.component.ImageWithTitle as ImageTextCard

// Grid content: the actor header spanning the full row, then one card per movie.
class ActorGridContent(
    private val model: Actor?,
    private val onHeaderClick: () -> Unit,
    private val onItemClick: (String, String?, Int) -> Unit
) : (LazyGridScope) -> Unit {

    override fun invoke(gridScope: LazyGridScope) {
        gridScope.item(
            span = { GridItemSpan(maxLineSpan) }
        ) {
            ActorHeader(
                actor = model,
                onDescriptionExpand = onHeaderClick,
            )
        }

        val movies2 = model?.movies ?: emptyList()
        gridScope.items(count = movies2.size) { index ->
            val movie = movies2[index]
            // Prefers the vertical poster, then the regular poster, then an empty string.
            val imagePainter = movie.verticalPoster ?: movie.poster
            ?: ""
            val subTitle = movie.viewCount ?: ""
            val title2 = movie.title ?: ""
            val scaleConfig = DimensionsHelper.config
            var imageWidth = 104.dp
            // Sizes are scaled only when the helper's config reports a positive smallest screen
            // width. Otherwise cards stay at 104 by 156 dp.
            if (scaleConfig.smallestScreenWidthDp > 0) {
                imageWidth = DimensionsHelper.scale(imageWidth)
            }
            var imageHeight = 156.dp
            if (scaleConfig.smallestScreenWidthDp > 0) {
                imageHeight = DimensionsHelper.scale(imageHeight)
            }
            // Keyed on the movie, the callback and the index, so the handler is rebuilt only when
            // one of them changes.
            val onClick = remember(movie, onItemClick, index) {
                ActorItemClickAction(movie, onItemClick, index)
            }
            ImageTextCard(
                imageRes = imagePainter,
                title = title2,
                subtitle = subTitle,
                width = imageWidth,
                height = imageHeight,
                onItemClick = onClick,
            )
        }
    }
}
