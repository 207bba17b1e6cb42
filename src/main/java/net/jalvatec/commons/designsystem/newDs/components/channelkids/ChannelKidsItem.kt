package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Whether the channel row shows its items or the shimmer placeholders. */
enum class LoadState { Loading, Loaded, Error }

/** The sizes of the kids channel row, a compact and a large (tablet) set. */
data class ChannelKidsDimens(
    val itemWidth: Dp,
    val itemWidthLarge: Dp,
    val bottomPadding: Dp,
    val bottomPaddingLarge: Dp,
    val contentPadding: Dp,
    val itemContentSpacing: Dp,
    val itemSpacing: Dp,
    val sectionSpacing: Dp,
)

/** The colours of the kids channel row's shimmer placeholders, with their text bar's size. */
data class ChannelKidsColors(
    val shimmerBase: Color,
    val shimmerHighlight: Color,
    val shimmerLineHeight: Dp,
    val shimmerCornerRadius: Dp,
)
