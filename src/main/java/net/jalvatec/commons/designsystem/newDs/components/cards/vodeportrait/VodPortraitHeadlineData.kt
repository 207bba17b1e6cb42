/*
 * Holds a section header's title, optional show-all label and click action.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait

data class VodPortraitHeadlineData(
    val title: String,
    val showAllText: String?,
    val onShowAllClick: () -> Unit,
)
