package app.compose.drawops

import app.compose.internal.ComposeStackTraceFrame

/**
 * Supplies the frames attached to an error raised while running an op.
 */
interface PageItemsSource {
    /**
     * The token is nullable, so implementations need to handle a null token.
     */
    fun loadItems(token: Int?): List<ComposeStackTraceFrame>
}
