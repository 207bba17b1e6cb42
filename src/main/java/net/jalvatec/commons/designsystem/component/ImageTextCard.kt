/*
 * Compose card that shows a rounded, bordered image above a title and subtitle, with the whole
 * card clickable. ImageWithTitle builds the clipped, clickable column and passes its width and
 * height to ProductImage, so the image always spans the card's width; the text pair follows below
 * it. ProductImage loads the image into a fixed-size box and overlays a corner slot holding
 * ImageCardPreview. Every dp literal goes through DimensionsHelper.scale only when the config
 * factor is positive; otherwise the raw value is used.
 */
@file:JvmName("ImageTextCard")
package net.jalvatec.commons.designsystem.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.cytadex.image.ImageLoader
import dimens.DimensionsHelper
import app.readmore.showLabelPair as TextPair
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults

@Composable
fun ImageCardPreview(modifier: Modifier) {
}

/**
 * The default width and height check smallestScreenWidthDp rather than factor, so with
 * smallestScreenWidthDp at 0 the card is a plain 132 by 197 dp. Its height wraps the image plus
 * the text.
 */
@Composable
@JvmName("ImageWithTitle")
fun ImageWithTitle(
    imageRes: String,
    title: String,
    modifier: Modifier = Modifier,
    @DrawableRes placeholderVertical: Int? = null,
    subtitle: String = "",
    width: Dp = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(132.dp) else 132.dp,
    height: Dp = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(197.dp) else 197.dp,
    primaryCol: Color = ColorPalette.Silver,
    secondaryCol: Color = ColorPalette.Rose,
    titleTextStyle: TextStyle = TypographyDefaults.Body,
    subtitleTextStyle: TextStyle = TypographyDefaults.Caption,
    onItemClick: () -> Unit,
) {
    // Dimensions are scaled only when the scale config is positive.
    val scaleConfig = DimensionsHelper.config

    // Clip comes before clickable so that the click indication is confined to the rounded corners.
    val cardModifier = modifier
        .width(width)
        .wrapContentHeight()
        .clip(RoundedCornerShape(if (scaleConfig.factor > 0) DimensionsHelper.scale(2.dp) else 2.dp))
        .clickable(onClick = onItemClick)

    // spacedBy puts the gap only between the image and the text, never at the column's edges.
    Column(
        modifier = cardModifier,
        verticalArrangement = Arrangement.spacedBy(
            if (scaleConfig.factor > 0) DimensionsHelper.scale(4.dp) else 4.dp
        )
    ) {
        // Image part
        ProductImage(
            imageRes = imageRes,
            modifier = Modifier,
            placeholderVertical = placeholderVertical,
            width = width,
            height = height
        )

        // Text part
        TextPair(
            title,
            subtitle,
            Modifier.padding(
                start = if (scaleConfig.factor > 0) DimensionsHelper.scale(2.dp) else 2.dp,
                top = if (scaleConfig.factor <= 0) 2.dp else DimensionsHelper.scale(2.dp)
            ),
            titleTextStyle,
            subtitleTextStyle,
            primaryCol,
            secondaryCol
        )
    }
}

@Composable
@JvmName("ProductImage")
fun ProductImage(
    imageRes: String,
    modifier: Modifier,
    @DrawableRes placeholderVertical: Int?,
    width: Dp,
    height: Dp,
) {
    val scaleConfig = DimensionsHelper.config
    // Clip and border use the same radius, so the 1 dp border traces the clipped corners; the
    // border width itself is never scaled.
    val imageModifier = modifier
        .width(width)
        .height(height)
        .clip(RoundedCornerShape(if (scaleConfig.factor <= 0) 2.dp else DimensionsHelper.scale(2.dp)))
        .border(
            1.dp,
            ColorPalette.ImageBorder,
            RoundedCornerShape(if (scaleConfig.factor <= 0) 2.dp else DimensionsHelper.scale(2.dp))
        )
    Box(modifier = imageModifier) {
        // The same description string is used for every image, whatever imageRes points to.
        val imageDescription = stringResource(id = R.string.banner_image_description)
        // A null placeholderVertical falls back to R.drawable.ic_placeholder_vertical. Crop fills
        // the whole box and trims any overflow.
        ImageLoader(
            imageRes,
            imageDescription,
            Modifier.fillMaxSize(),
            placeholderVertical ?: R.drawable.ic_placeholder_vertical,
            ContentScale.Crop
        )
        // Declared after the image, so it draws on top of it, inset from the bottom-end corner by
        // the scaled padding.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(if (scaleConfig.factor <= 0) 2.dp else DimensionsHelper.scale(2.dp)),
            contentAlignment = Alignment.BottomEnd
        ) {
            ImageCardPreview(modifier = Modifier.align(Alignment.BottomEnd))
        }
    }
}
