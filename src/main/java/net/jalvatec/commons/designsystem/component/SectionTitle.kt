package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ColorPalette
import theme.TypographyDefaults

/** A section's headline (the product page's actors, crew, episodes and related rows); with [showMore] it leads with the arrow and takes the click. */
@Composable
fun SectionTitle(title: String, showMore: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    Row(
        modifier.clickable(enabled = showMore, onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showMore) arrowTitleRowContent(title).invoke(this)
        else Text(text = title, color = ColorPalette.White, style = TypographyDefaults.titleStyle)
    }
}
