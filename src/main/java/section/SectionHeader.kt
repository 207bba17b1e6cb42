package section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.brush.LocalProductTheme as LocalDesignTokens

/**
 * The header over a row or carousel: a one-line title and, at its end, the caller's trailing
 * content and a "show all" text that calls onShowAllClick (shown only with both). bottomContent,
 * such as a search field, goes under the title row. The rows' other header names lead here.
 */
@Composable
fun SectionHeader(
    title: String?,
    modifier: Modifier = Modifier,
    showAllText: String? = null,
    onShowAllClick: (() -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues? = null,
    spacing: Dp? = null,
) {
    val tokens = LocalDesignTokens.current
    Column(
        modifier = modifier.padding(contentPadding ?: PaddingValues(horizontal = tokens.spacing.medium)),
        verticalArrangement = Arrangement.spacedBy(spacing ?: tokens.spacing.small),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(tokens.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title.orEmpty(),
                modifier = Modifier.weight(1f),
                color = tokens.colors.text.primary,
                style = tokens.typography.titleSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            trailingContent?.invoke()
            if (!showAllText.isNullOrEmpty() && onShowAllClick != null) {
                Text(
                    text = showAllText,
                    modifier = Modifier.clickable(onClick = onShowAllClick),
                    color = tokens.colors.accent.primary,
                    style = tokens.typography.caption,
                )
            }
        }
        bottomContent?.invoke()
    }
}
