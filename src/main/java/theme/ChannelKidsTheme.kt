package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.brush.LocalProductTheme as LocalDesignTokens
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsColors
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsDimens

/** The kids channel row's sizes, from the theme's spacing. */
@Composable
fun channelKidsDimens(): ChannelKidsDimens {
    val spacing = LocalDesignTokens.current.spacing
    return ChannelKidsDimens(
        itemWidth = 72.dp,
        itemWidthLarge = 96.dp,
        bottomPadding = spacing.large,
        bottomPaddingLarge = spacing.xLarge,
        contentPadding = spacing.medium,
        itemContentSpacing = spacing.small,
        itemSpacing = spacing.medium,
        sectionSpacing = spacing.small,
    )
}

/** The kids channel row's placeholder colours, from the theme's skeleton colour. */
@Composable
fun channelKidsColors(): ChannelKidsColors {
    val tokens = LocalDesignTokens.current
    val skeleton = tokens.colors.surface.skeleton
    return ChannelKidsColors(
        shimmerBase = skeleton,
        shimmerHighlight = skeleton.copy(alpha = skeleton.alpha / 2),
        shimmerLineHeight = 12.dp,
        shimmerCornerRadius = tokens.dimensions.radiusSmall,
    )
}
