package net.jalvatec.commons.designsystem.newDs.components.channelkids

enum class ChannelKidsListRowState { Rest, Loading, Current, Unavailable }
