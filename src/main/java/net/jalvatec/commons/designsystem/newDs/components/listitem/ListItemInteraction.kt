/*
 * List item interaction states Rest, Pressed and Disabled, in that ordinal order.
 */
package net.jalvatec.commons.designsystem.newDs.components.listitem

enum class ListItemInteraction { Rest, Pressed, Disabled }
