/*
 * Renders the metadata section at the top of the product page: a top gap, the playback controls
 * for the title and duration, then the genre tags, stacked in an end-aligned column. The class
 * only holds its values and callbacks and passes them unchanged to PlaybackControls and GenreTags.
 * Every size is 12, and it is scaled only when the configured scale factor is positive.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvatec.kmp.productcommon.domain.model.ProductContent.ControllerType
import dimens.DimensionsHelper
import dimens.scaledDp
import model.ProductInfo

class MetaSectionItem(
        private val productInfo: ProductInfo,
        private val title: String,
        private val controllerType: ControllerType,
        private val onPlayClick: () -> Unit,
        private val durationSeconds: Long?,
        private val onShareClick: () -> Unit,
        private val onRatingClick: (Any?) -> Unit,
        private val genres: List<String?>?,
) {

    @Composable
    fun Content() {
        // Alignment.End pushes any child narrower than the column, such as the genre tags, to the
        // trailing edge.
        Column(modifier = Modifier, horizontalAlignment = Alignment.End) {
            val config = DimensionsHelper.config
            Spacer(modifier = Modifier.height(if (config.scaleFactor <= 0) 12.dp else scaledDp(12f)))
            PlaybackControls(
                    modifier = Modifier.padding(horizontal = if (config.scaleFactor <= 0) 12.dp else scaledDp(12f)),
                    title = title,
                    controllerType = controllerType,
                    onPlayClick = onPlayClick,
                    durationSeconds = durationSeconds,
                    onShareClick = onShareClick,
                    productInfo = productInfo,
            )

            // Only the end side is padded here, unlike the horizontal padding on the controls
            // above.
            GenreTags(
                    modifier = Modifier.padding(end = if (config.scaleFactor <= 0) 12.dp else scaledDp(12f)),
                    onRatingClick = onRatingClick,
                    genres = genres,
            )
        }
    }
}
