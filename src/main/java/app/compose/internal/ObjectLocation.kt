/*
 * Immutable pair of a group number and an optional data offset.
 */
package app.compose.internal

data class ObjectLocation(
    val group: Int,
    val dataOffset: Int?,
)
