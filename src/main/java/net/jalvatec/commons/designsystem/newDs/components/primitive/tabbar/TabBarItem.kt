package net.jalvatec.commons.designsystem.newDs.components.primitive.tabbar

/** One tab of a tab bar: the label it shows and the id that keys it. */
data class TabBarItem(
    val title: String,
    val id: String,
)
