/*
 * Renders the product description section: a top gap, then ReadMoreText padded on both sides, with
 * its expand event passed straight to onExpandClick.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper
import dimens.scaledDp
import app.readmore.ReadMoreText

class DescriptionSectionItem(
        private val description: String,
        private val onExpandClick: () -> Unit,
) {

    @Composable
    fun Content() {
        Column(modifier = Modifier) {
            val config = DimensionsHelper.config
            // With a factor of zero or below, sizes fall back to plain dp (8.dp here, 12.dp
            // below); only a positive factor uses scaledDp.
            Spacer(modifier = Modifier.height(if (config.factor <= 0) 8.dp else 8.scaledDp))
            ReadMoreText(
                    text = description,
                    modifier = Modifier.padding(horizontal = if (config.factor <= 0) 12.dp else 12.scaledDp),
                    onExpand = onExpandClick,
            )
        }
    }
}
