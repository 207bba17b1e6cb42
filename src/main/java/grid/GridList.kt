package grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.brush.ProductThemeHolder
import kotlinx.collections.immutable.ImmutableList
import net.jalvatec.commons.designsystem.newDs.components.card.VodHorizontalCard
import net.jalvatec.commons.designsystem.newDs.components.card.VodHorizontalCardItemData
import section.SectionHeader

/**
 * The horizontal VOD cards in rows of two (the collection sheet's product grid), under the section's title when
 * [hasTitle] and the [header] slot. Not lazy: it sits in a sheet that scrolls itself. A card's tap gives its index.
 */
@Composable
fun GridList(
    items: ImmutableList<VodHorizontalCardItemData>,
    title: String,
    hasTitle: Boolean,
    header: @Composable () -> Unit,
    onItemClick: (Int) -> Unit,
) {
    val columns = 2
    val tokens = ProductThemeHolder.themeLocal.current
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(tokens.spacing.medium)) {
        if (hasTitle) SectionHeader(title, Modifier.fillMaxWidth())
        header()
        items.chunked(columns).forEachIndexed { row, cards ->
            Row(
                Modifier.fillMaxWidth().padding(horizontal = tokens.spacing.medium),
                horizontalArrangement = Arrangement.spacedBy(tokens.spacing.medium),
            ) {
                cards.forEachIndexed { column, item ->
                    VodHorizontalCard(
                        modifier = Modifier.weight(1f),
                        onClick = { onItemClick(row * columns + column) },
                        imageUrl = item.imageUrl,
                        titleText = item.titleText,
                        subtitleText = item.subtitleText,
                        contentDescription = item.contentDescription,
                    )
                }
                // a short last row keeps its cards at the grid's width
                repeat(columns - cards.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
