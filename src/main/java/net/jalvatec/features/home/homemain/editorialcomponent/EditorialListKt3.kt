/*
 * Lays out a titled, horizontally scrolling row. EditorialHeaderRow stacks an optional clickable
 * title, the row and a divider in an end-aligned column. It hands the row to LazyEditorialList,
 * which draws each item in a reversed LazyRow. The caller owns the LazyListState.
 */
@file:JvmName("EditorialListKt3")

package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import net.jalvatec.commons.designsystem.component.ClickableLabel
import net.jalvatec.commons.designsystem.component.ThemedDivider

@Composable
fun<T> LazyEditorialList(
    items: List<T>,
    onItemClick: (T) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (item: T, onClick: () -> Unit) -> Unit,
    state: LazyListState,
    key: (T) -> Any,
){
    // reverseLayout puts the first item at the end edge and starts scrolling there, and End
    // arrangement keeps a short list against that edge.
    LazyRow(
        modifier = modifier
            .wrapContentHeight(),
        state = state,
        reverseLayout = true,
        horizontalArrangement = Arrangement.End,
    ) {
        // Keys must be unique within the list because LazyRow rejects duplicate keys.
        items(items = items, key = key) { item ->
            content(item) { onItemClick(item) }
        }
    }
}

@Composable
fun <T> EditorialHeaderRow(
    lazyRowState: LazyListState,
        modifier: Modifier = Modifier,
        title: String?,
        listItems: ImmutableList<T>,
        key: (T) -> Any,
        enabled: Boolean,
        onMore: () -> Unit = {},
        onClick: (T) -> Unit = {},
        content: @Composable (T) -> Unit,
) {
    val itemClick = remember(onClick) { onClick }
    // The "more" action is only offered while the row is enabled.
    val moreClick = remember(onMore, enabled) { if (enabled) onMore else null }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 8.dp, end = 8.dp),
        horizontalAlignment = Alignment.End,
    ) {
        // moreClick is null unless the row is enabled, so a disabled row shows no title at all.
        if (!title.isNullOrEmpty()) {
            if (moreClick != null) {
                ClickableLabel(
                    title,
                    enabled,
                    modifier.padding(bottom = 16.dp),
                    moreClick
                )
            }
        }
        // The content lambda drops the per-item click callback, so taps are handled only inside
        // the caller's content, as EpisodeCard does.
        LazyEditorialList(items = listItems,
            onItemClick = { itemClick(it) },
            content = { item, _ -> content(item) },
            state = lazyRowState,
            key=key
            )

        // The caller's modifier is reused here and on the label, so its settings apply to them as
        // well as to the column.
        ThemedDivider(modifier.padding(top = 16.dp, bottom = 16.dp))
    }
}
