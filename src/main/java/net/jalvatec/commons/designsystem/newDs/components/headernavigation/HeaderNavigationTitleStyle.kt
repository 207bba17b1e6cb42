/*
 * Header title sizes Small and Large; Small is ordinal 0.
 */
package net.jalvatec.commons.designsystem.newDs.components.headernavigation

enum class HeaderNavigationTitleStyle { Small, Large }
