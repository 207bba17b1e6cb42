/*
 * Two list item positions, TopSingleItem and Middle; values() has two entries.
 */
package net.jalvatec.commons.designsystem.newDs.components.listitem

enum class ListItemPosition { TopSingleItem, Middle }
