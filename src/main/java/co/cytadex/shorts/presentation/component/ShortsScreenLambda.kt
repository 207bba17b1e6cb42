/*
 * Groups small helpers for the shorts screen. They cover a loading placeholder laid out from
 * design tokens, a factory for episode-navigation callbacks bound to a ProgramFragment, and a
 * height-capped, top-rounded surface that hosts a KidsBottomSheetFragment's content. The last
 * helper turns a horizontal Alignment into an offset function. Each helper reads only its
 * arguments and global helpers such as DimensionsHelper, and none of them keeps state between
 * calls.
 */
package co.cytadex.shorts.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import co.cytadex.base.DeepLinkUtils
import com.jalvatec.program.presentation.fragments.program.ProgramFragment
import app.design.tokens.DesignTokens
import dimens.DimensionsHelper
import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetFragment
import tb.ContentSurface

// Loading placeholder for the short info, pinned to the bottom of its box
@Composable
fun BoxScope.ShortInfoPlaceholder(tokens: DesignTokens) {
    // The BoxScope receiver lets the column align itself to the bottom centre. The upper row
    // mirrors the logo-and-title line, and the shaded block below mirrors two lines of details.
    val spacing = tokens.spacing
    val dimens = tokens.dimens
    Column(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.xLarge)
                .padding(vertical = spacing.small),
            horizontalArrangement = Arrangement.spacedBy(spacing.small, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ContentSurface(Modifier.size(dimens.avatar))
            ContentSurface(Modifier.size(dimens.lineShort, spacing.medium))
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(tokens.colors.surface.placeholder, RectangleShape)
                .padding(horizontal = spacing.xLarge, vertical = spacing.xLarge),
            verticalArrangement = Arrangement.spacedBy(spacing.xLarge),
            horizontalAlignment = Alignment.Start
        ) {
            ContentSurface(Modifier.size(dimens.lineLong, spacing.medium))
            ContentSurface(Modifier.size(dimens.lineShort, spacing.medium))
        }
    }
}

/**
 * The returned lambda keeps a reference to the fragment. The callback takes episodeId first, while
 * episodeDeepLink takes isShort first, so the order is swapped when the link is built.
 */
internal fun programEpisodeClickListener(fragment: ProgramFragment): (String, Boolean) -> Unit =
    { episodeId, isShort ->
        fragment.navigate(DeepLinkUtils.episodeDeepLink(isShort, episodeId))
    }

@Composable
internal fun ValbeNixSheetSurface(sheet: KidsBottomSheetFragment) {
    val peekHeight = sheet.peekHeight.value.toFloat()
    // The height cap and both top corner radii go through DimensionsHelper.scale only when the
    // configuration reports a positive smallestScreenWidthDp. Otherwise the raw values are used
    // directly as dp. The two corner expressions test the same condition in inverted form.
    val windowSize = DimensionsHelper.config
    val cornerRadius = 16f
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = (if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(peekHeight) else peekHeight).dp),
        shape = RoundedCornerShape(
            topStart = (if (windowSize.smallestScreenWidthDp <= 0) cornerRadius else DimensionsHelper.scale(cornerRadius)).dp,
            topEnd = (if (windowSize.smallestScreenWidthDp > 0) DimensionsHelper.scale(cornerRadius) else cornerRadius).dp
        ),
        color = MaterialTheme.colorScheme.surface
    ) {
        sheet.SheetContent()
    }
}

/**
 * Calls Alignment.align with a content size of zero, so the result is the offset of a point within
 * a space of the given size. Example with size 100: CenterHorizontally gives 50, while Start gives
 * 0 in Ltr and 100 in Rtl.
 */
internal fun horizontalAlignmentOffset(alignment: Alignment.Horizontal): (Int, LayoutDirection) -> Int =
    { size, layoutDirection ->
        alignment.align(0, size, layoutDirection)
    }
