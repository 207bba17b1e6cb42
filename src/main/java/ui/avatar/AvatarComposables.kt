/*
 * Draws a circular user avatar from theme tokens. AvatarContent reads size, padding and colours
 * from ProductThemeHolder.themeLocal and uses the caller's values where they are given. Based on
 * the state's ordinal, it shows an outline icon, a filled icon, or the image at url loaded through
 * ImageLoader, and it falls back to the filled icon when url is null.
 */
package ui.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.brush.ProductThemeHolder
import co.cytadex.image.ImageLoader
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.avatar.AvatarLoggedState

@Composable
fun UserAvatar(url: String) {
    // Fills the parent and clips to a circle, scaling the image to fit.
    ImageLoader(
        url,
        "User avatar",
        Modifier.fillMaxSize().clip(CircleShape),
        contentScale = ContentScale.Fit,
    )
}

@Composable
fun UserIcon(tint: Color) {
    Icon(
        painter = painterResource(R.drawable.ic_avatar),
        contentDescription = "User",
        tint = tint,
    )
}

@Composable
fun FilledUserIcon(tint: Color) {
    Icon(
        painter = painterResource(R.drawable.ic_avatar_fill),
        contentDescription = "User",
        tint = tint,
    )
}

@Composable
fun AvatarContent(
    modifier: Modifier,
    state: AvatarLoggedState,
    url: String?,
    onClick: (() -> Unit)?,
    backgroundColor: Color?,
    borderColor: Color?,
    size: Dp?,
) {
    val tokens = ProductThemeHolder.themeLocal.current
    val defaultSize = tokens.dimensions.avatarSize
    val padding = tokens.spacing.avatarPadding
    val colors = tokens.colors
    val defaultBackgroundColor = colors.container.avatarBackground
    val iconTint = colors.content.avatarIcon
    val resolvedBackgroundColor = backgroundColor ?: defaultBackgroundColor
    val resolvedSize = size ?: defaultSize
    // True only for LoggedWithImage with a non-null url; it decides whether padding insets the
    // content, so the image fills the whole circle while icons are inset.
    val isAvatarLoggedInWithImage = state == AvatarLoggedState.LoggedWithImage && url != null
    val shape = CircleShape
    // clip comes before background, so the RectangleShape fill is cut to the circle; border and
    // click handling are added only when borderColor and onClick are non-null.
    Box(
        modifier = modifier
            .size(resolvedSize)
            .clip(shape)
            .background(resolvedBackgroundColor, RectangleShape)
            .then(if (borderColor != null) Modifier.border(0.5.dp, borderColor, shape) else Modifier)
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .then(if (!isAvatarLoggedInWithImage) Modifier.padding(padding) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        // Branches follow the declaration order of AvatarLoggedState.
        when (state.ordinal) {
            0 -> UserIcon(iconTint)
            1 -> FilledUserIcon(iconTint)
            // A null url falls back to the filled icon; any ordinal above 2 throws
            // NoWhenBranchMatchedException.
            2 -> if (url != null) UserAvatar(url) else FilledUserIcon(iconTint)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
