/*
 * Lays out a full-height column holding a title bar with a close icon, then a lazy list whose only
 * entry is the caller's items lambda, given header and headerText. The title is header's title, or
 * an empty string when header is null.
 */
package app.compose.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.ContentHeader
import net.jalvatec.commons.designsystem.component.TitleWithCloseIcon

object ContextMenuLambda {

    @Composable
    fun show(
        header: ContentHeader?,
        headerText: String,
        onClose: () -> Unit,
        items: @Composable (ContentHeader?, String) -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxSize().wrapContentHeight()
        ) {
            TitleWithCloseIcon(
                title = header?.title.orEmpty(),
                onDismiss = onClose
            )

            // All of the items content sits in a single lazy entry, so it is composed and scrolled
            // as one unit.
            LazyColumn {
                item { items(header, headerText) }
            }
        }
    }
}
