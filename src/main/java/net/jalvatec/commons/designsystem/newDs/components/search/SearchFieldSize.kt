/*
 * Search field sizes Small, Medium and Large, ordered by ordinal.
 */
package net.jalvatec.commons.designsystem.newDs.components.search

enum class SearchFieldSize { Small, Medium, Large }
