/*
 * Search field appearances Fill or Transparent, with ordinals 0 and 1.
 */
package net.jalvatec.commons.designsystem.newDs.components.search

enum class SearchFieldAppearance { Fill, Transparent }
