/*
 * Search field interactions Rest and Focus, with Rest as ordinal 0.
 */
package net.jalvatec.commons.designsystem.newDs.components.search

enum class SearchFieldInteraction { Rest, Focus }
