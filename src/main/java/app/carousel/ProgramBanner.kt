/*
 * Renders a tappable program card with a square-cropped image clipped to a circle, a one-line
 * title, and a label row that can add a separator and a tag. ProgramBanner reads the design tokens
 * once, builds a ProgramStyle from them and passes it to ProgramBannerLabels, which takes its
 * colors from it. One interaction source feeds both the click handler and the pressed state. While
 * a press is held, the label row switches to its pressed colors and a tinted overlay covers the
 * whole banner.
 */
package app.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.brush.LocalProductTheme as LocalDesignTokens
import app.ui.logo.LogoImage
import net.jalvatec.R

/**
 * Component for displaying a program banner with a circular image, a title and a label row.
 */
@Composable
fun ProgramBanner(
    imageUrl: String,
    title: String,
    label: String,
    modifier: Modifier = Modifier,
    width: Dp? = null,
    breakpointText: String? = null,
    onClick: () -> Unit
) {
    val tokens = LocalDesignTokens.current

    val titleShape = RoundedCornerShape(tokens.dimensions.radiusSmall)
    val overlayShape = RoundedCornerShape(tokens.dimensions.radiusTiny)
    // The arguments are positional, so their order must match the ProgramStyle constructor.
    // ProgramBannerLabels reads its colors, gap, text style and separator size from this object
    // rather than from the tokens.
    val resolvedStyle = ProgramStyle(
        tokens.dimensions.programBannerWidth,
        tokens.spacing.md,
        tokens.colors.outline.imageBorder,
        tokens.spacing.md,
        tokens.spacing.sm,
        tokens.spacing.xs,
        titleShape,
        tokens.colors.text.primary,
        tokens.typography.titleSm,
        tokens.typography.captionXs,
        tokens.spacing.sm,
        tokens.colors.text.secondary,
        tokens.colors.text.primary,
        1.dp,
        tokens.colors.text.secondary,
        tokens.colors.text.primary,
        tokens.colors.overlay.pressed,
        overlayShape
    )

    // Remembered so the same source survives recomposition. The clickable below sends press
    // interactions into it, and collectIsPressedAsState turns them into a Boolean that recomposes
    // this function when a press starts or ends.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState().value

    // An explicit width wins over the token default: width = null gives programBannerWidth, and
    // width = 120.dp gives 120.dp. The click passes indication = null, so no default ripple is
    // drawn and the pressed overlay at the end of this box takes its place.
    Box(
        modifier = modifier
            .width(width ?: tokens.dimensions.programBannerWidth)
            .then(Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick))
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(tokens.spacing.md),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Circular program image
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(CircleShape)
                    .border(0.5.dp, tokens.colors.outline.imageBorder, CircleShape)
            ) {
                // fillMaxWidth with aspectRatio(1f) makes the image box as tall as it is wide, so
                // CircleShape clips it to a true circle. ContentScale.Crop fills that square
                // without leaving empty bands.
                val contentDescription = stringResource(R.string.program_image_description)
                LogoImage(imageUrl, contentDescription, Modifier.fillMaxSize(), null, ContentScale.Crop)
            }

            // Title and labels
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = tokens.spacing.md),
                verticalArrangement = Arrangement.spacedBy(tokens.spacing.sm),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Padding comes before clip, so the rounded title shape applies to the inset area.
                // The title stays on one line and ends in an ellipsis when it does not fit.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(tokens.spacing.xs)
                        .clip(titleShape)
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        color = tokens.colors.text.primary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = tokens.typography.titleSm
                    )
                }

                // The banner's label becomes the row's title and breakpointText becomes its tag. A
                // null or blank breakpointText leaves only the label.
                ProgramBannerLabels(
                    title = label,
                    tag = breakpointText,
                    isPressed = isPressed,
                    style = resolvedStyle
                )
            }
        }

        // Overlay shown while the banner is pressed
        if (isPressed) {
            // Declared after the Column, so it draws on top of it. matchParentSize sizes it to the
            // banner without changing the Box's measured size.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(overlayShape)
                    .background(tokens.colors.overlay.pressed, RectangleShape)
            )
        }
    }
}

/**
 * Label row of a program banner: the label and, when present, a separator and the tag.
 */
@Composable
private fun ProgramBannerLabels(
    title: String,
    tag: String?,
    isPressed: Boolean,
    style: ProgramStyle
) {
    // Uses isNullOrBlank, so a tag of only spaces hides both the separator and the tag.
    val hasTag = !tag.isNullOrBlank()
    // The label and the tag share this color, and only the separator uses its own pressed and
    // default pair.
    val titleColor =
        if (isPressed) style.taglinePressedColor else style.taglineDefaultColor

    val separatorColor =
        if (isPressed) style.breakpointPressedColor else style.breakpointDefaultColor

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(style.taglineGap, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = titleColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style.taglineTextStyle
        )

        if (hasTag) {
            Box(
                modifier = Modifier
                    .size(style.breakpointSize)
                    .background(separatorColor, RectangleShape)
            )
            // tag is non-null here because hasTag is true. The elvis only satisfies the type,
            // because the check was stored in a val.
            Text(
                text = tag ?: "",
                color = titleColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style.taglineTextStyle
            )
        }
    }
}
