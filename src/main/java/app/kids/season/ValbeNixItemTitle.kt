/*
 * A ValbeNix item that holds only a title and compares by value.
 */
package app.kids.season

data class ValbeNixItemTitle(
    val title: String
) : ValbeNixItem
