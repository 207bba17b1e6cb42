package net.jalvatec.commons.designsystem.newDs.components.channelkids

/** Whether the channel row shows its items or the shimmer placeholders. */
enum class LoadState { Loading, Loaded, Error }
