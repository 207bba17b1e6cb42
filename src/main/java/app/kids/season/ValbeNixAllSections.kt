/*
 * Pairs a title with a list of ValbeNix items as one CollectionEntry.
 */
package app.kids.season

data class ValbeNixAllSections(
    val title: String,
    val items: ArrayList<ValbeNixItem>
) : CollectionEntry()
