/*
 * SpacesRow lays the spaces out in a horizontal lazy list and draws each one with an
 * EditorialListItemRenderer, which in turn draws an EditorialTitle. EditorialTitle is the
 * single-line, clickable text used for every entry.
 */
package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import editorial.adapter.AdsCallbacks
import app.spacemenu.SpaceMenuUi
import kotlinx.collections.immutable.ImmutableList
import theme.ColorPalette
import theme.TypographyDefaults

@Composable
fun SpacesRow(
    spaces: ImmutableList<SpaceMenuUi>,
    onClickListener: AdsCallbacks
) {
    // Items are 24dp apart, and CenterHorizontally centers the group when all of the items
    // together are narrower than the row.
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(start = 16.dp, top = 8.dp, end = 16.dp)
    ) {
        // A new renderer is built for each item; it holds the whole list and looks up its entry by
        // index, and the lambda's receiver is the LazyItemScope.
        items(spaces.size) { index ->
            EditorialListItemRenderer(spaces, onClickListener).invoke(this, index)
        }
    }
}

@Composable
fun EditorialTitle(modifier: Modifier, onClick: () -> Unit,  title: String) {
    // Long titles are cut to one line. Because clickable is added to the caller's modifier, any
    // padding already in that modifier lies inside the click area.
    Text(  text = title,
        color = ColorPalette.White,
        style = TypographyDefaults.bodyStyle,
        maxLines = 1,
        modifier = modifier.clickable(onClick = onClick))
}
