/*
 * Renders an editorial list section by handing the items, title and header click to
 * EditorialHeaderRow, and sends each item tap to the AdsCallbacks info handler. ProgramItem lays
 * out a fixed-size tile with a circular image above two lines of text.
 */
package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import editorial.adapter.AdsCallbacks
import co.cytadex.image.ImageLoader
import model.EditorialItems
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults
import widget.TwoLineText

@Composable
internal fun EditorialList(
    listItems: EditorialItems,
    editorialTitle: String?,
    onClick: () -> Unit = {},
    onClickListener: AdsCallbacks,
) {
    // The scroll position is remembered across recompositions and passed to the header row.
    val state = rememberLazyListState()
    val onHeaderClick = remember { onClick }
    // contentType returns null for every index. itemKey maps an index to the item itself and is
    // rebuilt whenever listItems changes, so it only works for indices inside listItems.
    val contentType = remember { { _: Int -> null } }
    val itemKey = remember(listItems) { { index: Int -> listItems[index] } }
    EditorialHeaderRow(
        state,
        Modifier,
        editorialTitle,
        listItems,
        itemKey,
        true,
        onHeaderClick,
        contentType,
    ) { onClickListener.onInfoClick(it) }
}

// The modifier parameter is not applied; the item always uses its fixed size.
@Composable
private fun ProgramItem(
    imageUrl: String?,
    title: String?,
    subtitle: String?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The tile is fixed at 96 by 136dp, and its click lambda is remembered keyed on onClick.
    Column(
        modifier = Modifier
            .width(96.dp)
            .height(136.dp)
            .clickable(onClick = remember(onClick) { { onClick() } }),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is clipped to an 80dp circle, with a 1dp border drawn on the same circle
        // shape.
        ImageLoader(
            imageUrl,
            stringResource(R.string.program_image_description),
            Modifier
                .size(80.dp)
                .clip(CircleShape)
                .border(1.dp, ColorPalette.Border, CircleShape),
            R.drawable.ic_placeholder_tw_16_9_black,
        )
        // Title and subtitle are passed as given, possibly null, and sit 8dp below the image.
        TwoLineText(
            title,
            subtitle,
            Modifier.padding(top = 8.dp),
            TypographyDefaults.bodyStyle,
        )
    }
}
