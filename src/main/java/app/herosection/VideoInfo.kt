/*
 * Renders a fixed-height hero card: a cropped network image, two full-size gradient layers, and a
 * bottom-aligned column with the avatar and title, the metadata and tag rows, and the description,
 * action buttons and reaction controls. VideoInfoSection turns the current design tokens into one
 * HeroSectionStyle, remembered per token set, and hands it, with the item and callbacks, to
 * InfoColumn, which passes that same style to every child. Optional text fields decide which
 * pieces appear, and null, empty or blank values drop their piece instead of leaving an empty
 * slot. Taps only call the matching callback, and the like and dislike states arrive as booleans.
 */
package app.herosection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import avatar.UserAvatar
import button.ActionButton
import chip.TagView
import image.NetworkImage
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.avatar.AvatarLoggedState
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.commons.designsystem.newDs.components.tag.TagEmphasis
import net.jalvatec.commons.designsystem.newDs.components.tag.TagSize
import net.jalvatec.commons.designsystem.newDs.components.tag.TagType
import app.brush.LocalProductTheme as LocalDesignTokens

/** Lays out the non-null slots in a row, separated by dots. */
@Composable
internal fun renderSlots(style: HeroSectionStyle, slots: List<(@Composable () -> Unit)?>) {
    // Null entries are optional pieces whose text was missing, so dropping them here keeps dots
    // only between pieces that are actually shown.
    val visibleSlots = slots.filterNotNull()
    // With nothing to show, no Row is emitted, so the caller's Column spacing reserves no gap for
    // an empty line.
    if (visibleSlots.isEmpty()) return
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(style.metaItemGap, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A dot goes before every slot but the first, so three visible slots give slot, dot, slot,
        // dot, slot, with metaItemGap between each neighbour.
        visibleSlots.forEachIndexed { index, slot ->
            if (index > 0) NoLoginBanner(style)
            slot()
        }
    }
}

/**
 * Entry point for the section: builds the style from design tokens and leaves all layout to
 * InfoColumn. showLike and showDislike only pick icons and tints; nothing here flips them, so the
 * caller must update them in response to onLike and onDislike. onAvatar defaults to doing nothing.
 */
@Composable
internal fun VideoInfoSection(
    item: HeroSectionItemData,
    modifier: Modifier = Modifier,
    showLike: Boolean,
    showDislike: Boolean,
    onAvatar: () -> Unit = {},
    onFollow: () -> Unit,
    onWatch: () -> Unit,
    onShare: () -> Unit,
    onLike: () -> Unit,
    onDislike: () -> Unit,
    onLinkClick: () -> Unit,
    onTagClick: (String) -> Unit,
) {
    // Read from the composition local, so the section follows whatever theme an ancestor provides.
    val tokens = LocalDesignTokens.current
    // Keyed on tokens, the style is rebuilt only when the token object changes, not on
    // recompositions caused by new item data or flags.
    val style = remember(tokens) {
        val spacing = tokens.spacing
        val colors = tokens.colors
        val content = colors.content
        val sizes = tokens.sizes
        val typography = tokens.typography
        val gradients = tokens.gradients
        // Height is fixed at 428dp, not taken from tokens; every other value maps a token role
        // onto one slot of the layout, e.g. both engagement icon colors and the share icon use
        // content.primary.
        HeroSectionStyle(
            height = 428.dp,
            contentPaddingVertical = spacing.xLarge,
            contentPaddingHorizontal = spacing.large,
            sectionGap = spacing.large,
            headerGap = spacing.xSmall,
            metaGap = spacing.xSmall,
            metaItemGap = spacing.xSmall,
            dividerSize = spacing.xxSmall,
            dividerColor = content.tertiary,
            avatarSize = sizes.xLarge,
            avatarMinWidth = sizes.medium,
            avatarMaxWidth = sizes.xLarge,
            avatarBorderColor = colors.border.subtle,
            avatarBackgroundColor = colors.surface.secondary,
            titleTextStyle = typography.titleSmall,
            titleColor = content.primary,
            descriptionTextStyle = typography.bodySmall,
            descriptionColor = content.secondary,
            actionsGap = spacing.xLarge,
            primaryActionsGap = spacing.small,
            engagementGap = spacing.medium,
            engagementCellSize = sizes.large,
            engagementCellPadding = spacing.xSmall,
            engagementBorderColor = colors.border.subtle,
            shareShape = RoundedCornerShape(sizes.radiusMedium),
            reactionsShape = RoundedCornerShape(sizes.radiusSmall),
            engagementInactiveIconColor = content.primary,
            engagementActiveIconColor = content.primary,
            shareIconColor = content.primary,
            scrimBrush = gradients.scrim,
            overlayBrush = gradients.overlay,
        )
    }
    InfoColumn(
        style = style,
        item = item,
        modifier = modifier,
        showLike = showLike,
        showDislike = showDislike,
        onAvatar = onAvatar,
        onFollow = onFollow,
        onWatch = onWatch,
        onShare = onShare,
        onLike = onLike,
        onDislike = onDislike,
        onLinkClick = onLinkClick,
        onTagClick = onTagClick,
    )
}

/**
 * Bottom block of the card: an optional description of at most two lines, an optional row of up to
 * two buttons, and a row with the reaction pair and the share button.
 */
@Composable
private fun ContentActions(
    style: HeroSectionStyle,
    item: HeroSectionItemData,
    showLike: Boolean,
    showDislike: Boolean,
    onFollow: () -> Unit,
    onWatch: () -> Unit,
    onShare: () -> Unit,
    onLike: () -> Unit,
    onDislike: () -> Unit,
) {
    val description = item.description
    val followLabel = item.followButtonLabel
    val watchLabel = item.watchButtonLabel
    // A label that is null or empty hides its button; non-empty blank text such as a single space
    // still shows one.
    val hasFollow = !followLabel.isNullOrEmpty()
    val hasWatch = !watchLabel.isNullOrEmpty()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(style.actionsGap),
        horizontalAlignment = Alignment.Start,
    ) {
        if (!description.isNullOrEmpty()) {
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                color = style.descriptionColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = style.descriptionTextStyle,
            )
        }

        // The button row is skipped when neither label is present, so no empty row takes up an
        // actionsGap.
        if (hasFollow || hasWatch) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(style.primaryActionsGap, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Watch comes first; with both buttons shown each has weight 1f, so they split the
                // width left after primaryActionsGap evenly, and a lone button fills the row.
                if (!watchLabel.isNullOrEmpty()) {
                    ActionButton(
                        text = watchLabel,
                        modifier = Modifier.weight(1f),
                        size = ButtonSize.Small,
                        emphasis = ButtonEmphasis.Primary,
                        appearance = ButtonAppearance.Fill,
                        iconRight = painterResource(R.drawable.ic_play_solid),
                        onClick = onWatch,
                    )
                }
                if (!followLabel.isNullOrEmpty()) {
                    ActionButton(
                        text = followLabel,
                        modifier = Modifier.weight(1f),
                        size = ButtonSize.Small,
                        emphasis = ButtonEmphasis.Secondary,
                        appearance = ButtonAppearance.Fill,
                        onClick = onFollow,
                    )
                }
            }
        }

        // This row has no condition, so the reactions and share control appear even when
        // everything above them is hidden.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(style.engagementGap, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ReactionButtons(
                style = style,
                liked = showLike,
                disliked = showDislike,
                onLike = onLike,
                onDislike = onDislike,
            )
            ShareIcon(style = style, onClick = onShare)
        }
    }
}

/**
 * Always passes the logged-with-image state and hands url through as given, including null; width
 * is bounded between avatarMinWidth and avatarMaxWidth, while avatarSize goes to UserAvatar
 * separately.
 */
@Composable
private fun Avatar(
    style: HeroSectionStyle,
    url: String?,
    onClick: () -> Unit,
) {
    UserAvatar(
        Modifier.sizeIn(minWidth = style.avatarMinWidth, maxWidth = style.avatarMaxWidth),
        AvatarLoggedState.LoggedWithImage,
        url,
        onClick,
        style.avatarBackgroundColor,
        style.avatarBorderColor,
        style.avatarSize,
    )
}

/**
 * Draws the item's image inside the given modifier's bounds with ContentScale.Crop; placeholderRes
 * is passed through and may be null.
 */
@Composable
private fun TitleLine(
    imageUrl: String,
    contentDescription: String,
    placeholderRes: Int?,
    modifier: Modifier,
) {
    NetworkImage(
        imageUrl,
        contentDescription,
        modifier,
        placeholderRes,
        ContentScale.Crop,
    )
}

/**
 * Hero image with two gradient layers, and the header, tags and actions stacked over it.
 */
@Composable
private fun InfoColumn(
    style: HeroSectionStyle,
    item: HeroSectionItemData,
    modifier: Modifier,
    showLike: Boolean,
    showDislike: Boolean,
    onAvatar: () -> Unit,
    onFollow: () -> Unit,
    onWatch: () -> Unit,
    onShare: () -> Unit,
    onLike: () -> Unit,
    onDislike: () -> Unit,
    onLinkClick: () -> Unit,
    onTagClick: (String) -> Unit,
) {
    // The fixed height bounds every layer; children use matchParentSize, so they take this size
    // without changing it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(style.height),
    ) {
        TitleLine(
            imageUrl = item.imageUrl,
            contentDescription = item.contentDescription,
            placeholderRes = item.placeholderRes,
            modifier = Modifier.matchParentSize(),
        )
        // Drawing order is image, then scrim, then the overlay painted behind the content column,
        // so both gradients sit between the image and the text.
        Box(modifier = Modifier.matchParentSize().background(style.scrimBrush))
        // The overlay background comes before padding, so the gradient covers the whole card while
        // content is inset; Alignment.Bottom pushes the three blocks to the bottom edge, so short
        // content leaves space at the top.
        Column(
            modifier = Modifier
                .matchParentSize()
                .background(style.overlayBrush)
                .padding(
                    start = style.contentPaddingHorizontal,
                    top = style.contentPaddingVertical,
                    end = style.contentPaddingHorizontal,
                    bottom = style.contentPaddingVertical,
                ),
            verticalArrangement = Arrangement.spacedBy(style.sectionGap, Alignment.Bottom),
            horizontalAlignment = Alignment.Start,
        ) {
            TextBlock(
                style = style,
                item = item,
                onAvatar = onAvatar,
            )
            TagsSection(
                style = style,
                item = item,
                onLinkClick = onLinkClick,
                onTagClick = onTagClick,
            )
            ContentActions(
                style = style,
                item = item,
                showLike = showLike,
                showDislike = showDislike,
                onFollow = onFollow,
                onWatch = onWatch,
                onShare = onShare,
                onLike = onLike,
                onDislike = onDislike,
            )
        }
    }
}

/**
 * Draws the small filled circle that renderSlots places between slots, dividerSize on each side,
 * in dividerColor.
 */
@Composable
private fun NoLoginBanner(style: HeroSectionStyle) {
    Box(
        modifier = Modifier
            .size(style.dividerSize)
            .background(style.dividerColor, CircleShape),
    )
}

/**
 * Header block: the avatar above a single-line title cut with an ellipsis, separated by headerGap.
 */
@Composable
private fun TextBlock(
    style: HeroSectionStyle,
    item: HeroSectionItemData,
    onAvatar: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(style.headerGap),
        horizontalAlignment = Alignment.Start,
    ) {
        Avatar(style = style, url = item.avatarImageUrl, onClick = onAvatar)
        Text(
            text = item.title,
            modifier = Modifier.fillMaxWidth(),
            color = style.titleColor,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style.titleTextStyle,
        )
    }
}

/** Genre tags fall back to the single genre when the list is empty. */
@Composable
private fun TagsSection(
    style: HeroSectionStyle,
    item: HeroSectionItemData,
    onLinkClick: () -> Unit,
    onTagClick: (String) -> Unit,
) {
    // Blank, whitespace-only strings are treated like null, so they never become an empty slot or
    // a stray dot.
    val infoText = item.infoText?.takeUnless { it.isBlank() }
    val linkText = item.linkText?.takeUnless { it.isBlank() }
    val detailText = item.detailText?.takeUnless { it.isBlank() }
    val noteText = item.noteText?.takeUnless { it.isBlank() }
    val badgeText = item.badgeText?.takeUnless { it.isBlank() }
    val labelText = item.labelText?.takeUnless { it.isBlank() }
    val genre = item.genre?.takeUnless { it.isBlank() }

    // Fixed order of the metadata row: info, link, detail, note; a missing field leaves a null
    // entry that renderSlots later drops. Only the link text is clickable, calling onLinkClick.
    val metaSlots = arrayListOf<(@Composable () -> Unit)?>(
        infoText?.let { text ->
            @Composable { Text(text = text, color = style.descriptionColor, style = style.descriptionTextStyle) }
        },
        linkText?.let { text ->
            @Composable {
                Text(
                    text = text,
                    modifier = Modifier.clickable(onClick = onLinkClick),
                    color = style.descriptionColor,
                    style = style.descriptionTextStyle,
                )
            }
        },
        detailText?.let { text ->
            @Composable { Text(text = text, color = style.descriptionColor, style = style.descriptionTextStyle) }
        },
        noteText?.let { text ->
            @Composable { Text(text = text, color = style.descriptionColor, style = style.descriptionTextStyle) }
        },
    )
    // Badge and label chips lead the tag row, ahead of genres, and are not clickable.
    val labelSlots = arrayListOf<(@Composable () -> Unit)?>(
        badgeText?.let { text -> @Composable { TagChip(style, text) } },
        labelText?.let { text -> @Composable { TagChip(style, text) } },
    )
    // Example: genreTags empty and genre "Drama" gives one tag titled Drama; a non-empty genreTags
    // ignores genre entirely; both empty give no genre chips.
    val genreTags = item.genreTags.ifEmpty { genre?.let { listOf(GenreTag(it)) } ?: emptyList() }
    val genreSlots = genreTags.map { tag ->
        @Composable {
            // The Box carries the click, so tapping a chip reports that tag's title to onTagClick.
            Box(modifier = Modifier.clickable { onTagClick(tag.title) }) {
                TagChip(style, tag.title)
            }
        }
    }
    // Genre slots are never null, so this list holds nulls only where badge or label text is
    // missing.
    val tagSlots = labelSlots + genreSlots
    // Returns before emitting the Column when every slot is null, so the outer sectionGap is not
    // spent on an empty block; e.g. all text fields blank and no genres make both checks true.
    if (metaSlots.all { it == null } && tagSlots.all { it == null }) return
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(style.metaGap),
        horizontalAlignment = Alignment.Start,
    ) {
        // When one list has no visible slots, renderSlots emits nothing for it, leaving a single
        // row and no metaGap.
        if (metaSlots.isNotEmpty()) renderSlots(style, metaSlots)
        if (tagSlots.isNotEmpty()) renderSlots(style, tagSlots)
    }
}

/**
 * Every chip here, badge, label or genre, is the same small, primary, text-only TagView.
 */
@Composable
internal fun TagChip(style: HeroSectionStyle, text: String) {
    TagView(
        text = text,
        emphasis = TagEmphasis.Primary,
        type = TagType.Text,
        size = TagSize.Small,
    )
}

/**
 * Square cell of engagementCellSize with its own rounded border; clip comes before clickable, so
 * the press indication stays inside shareShape. The icon has no content description.
 */
@Composable
private fun ShareIcon(style: HeroSectionStyle, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(style.engagementCellSize)
            .clip(style.shareShape)
            .border(1.5.dp, style.engagementBorderColor, style.shareShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_share_07_line),
            contentDescription = null,
            modifier = Modifier.padding(style.engagementCellPadding),
            tint = style.shareIconColor,
        )
    }
}

/**
 * One borderless cell of the reaction pair; active picks engagementActiveIconColor over the
 * inactive color, while the caller chooses the solid or line drawable.
 */
@Composable
private fun ReactionIcon(
    style: HeroSectionStyle,
    iconRes: Int,
    active: Boolean,
    onClick: () -> Unit,
) {
    val tint = if (active) style.engagementActiveIconColor else style.engagementInactiveIconColor
    Box(
        modifier = Modifier
            .size(style.engagementCellSize)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.padding(style.engagementCellPadding),
            tint = tint,
        )
    }
}

@Composable
private fun ReactionButtons(
    style: HeroSectionStyle,
    liked: Boolean,
    disliked: Boolean,
    onLike: () -> Unit,
    onDislike: () -> Unit,
) {
    // Border and clip sit on the Row, so the two cells share one outline with reactionsShape
    // corners and no divider between them.
    Row(
        modifier = Modifier
            .clip(style.reactionsShape)
            .border(1.5.dp, style.engagementBorderColor, style.reactionsShape),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // liked selects both the solid drawable and the active tint; e.g. liked true and disliked
        // false shows a solid thumbs up beside an outline thumbs down. Each flag is read on its
        // own, so both can be true at once.
        ReactionIcon(
            style,
            if (liked) R.drawable.ic_thumbs_up_solid else R.drawable.ic_thumbs_up_line,
            liked,
            onLike,
        )
        ReactionIcon(
            style,
            if (disliked) R.drawable.ic_thumbs_down_solid else R.drawable.ic_thumbs_down_line,
            disliked,
            onDislike,
        )
    }
}
