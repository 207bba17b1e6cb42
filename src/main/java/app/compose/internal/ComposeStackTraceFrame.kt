/*
 * Holds an optional source-info string and an optional group offset, compared by value.
 */
package app.compose.internal

data class ComposeStackTraceFrame(
    val sourceInfo: String?,
    val groupOffset: Int?,
)
