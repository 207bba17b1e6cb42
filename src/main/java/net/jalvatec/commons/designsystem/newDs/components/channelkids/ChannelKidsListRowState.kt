/*
 * Seven states for the kids channel list row, ordinals 0 to 6 starting from Rest.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids

enum class ChannelKidsListRowState { Rest, Hover, Current, Focused, CurrentFocused, Loading, Unavailable }
