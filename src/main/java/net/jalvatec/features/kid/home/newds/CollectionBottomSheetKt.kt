/*
 * Provides the modal wrapper for the collection bottom sheet and the four status views that its
 * content switches between. Every function reads design tokens from the same composition local, so
 * spacing, sizes, colours and type follow the active theme. Data flows one way, from the caller's
 * state into cards and text. Clicks and retries are handed back only through the supplied lambdas.
 */
@file:JvmName("CollectionBottomSheetKt")

package net.jalvatec.features.kid.home.newds

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import app.designsystem.button.Button
import com.jalvatec.kmp.productcommon.domain.model.productbytag.ProductByTag
import grid.GridList
import kotlinx.collections.immutable.toImmutableList
import net.jalvatec.R
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheet
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheetHeight
import net.jalvatec.commons.designsystem.newDs.components.bottomsheet.BottomSheetType
import net.jalvatec.commons.designsystem.newDs.components.card.LocalVodHorizontalCardStyle
import net.jalvatec.commons.designsystem.newDs.components.card.VodHorizontalCardItemData
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsItemData
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonAppearance
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.features.editorialadapter.collectionbottomsheet.CollectionUiState
import app.brush.ProductThemeHolder as DesignTokensHolder

@Composable
fun showBottomSheet(
    collectionUiState: CollectionUiState, onDismiss: () -> Unit,
    onProductClick: (String, String, Int) -> Unit,
    items: List<ChannelKidsItemData>,
    title: String?,
    onItemClick: (Int) -> Unit,
    headerText: String?,
    onRetryClick: () -> Unit
) {
    // Tokens are read here because CollectionBottomSheetContent takes them as a parameter rather
    // than reading the local itself.
    val tokens = DesignTokensHolder.themeLocal.current
    // The sheet is modal, sized to its content and drawn without header, close button or footer,
    // so closing depends on the sheet's dismiss request reaching onDismiss.
    BottomSheet(
        onDismissRequest = onDismiss, type = BottomSheetType.Modal,
        height = BottomSheetHeight.Content,
        hasHeader = false, hasCloseButton = false, hasFooter = false,
        content = {
            CollectionBottomSheetContent(
                items, title, tokens, onItemClick, collectionUiState,
                headerText, onProductClick, onRetryClick
            )
        }
    )
}

@Composable
fun showSkeleton() {
    val tokens = DesignTokensHolder.themeLocal.current
    val cardStyle = LocalVodHorizontalCardStyle.current
    val card = cardStyle.thumbnailShape
    val trackColor = DesignTokensHolder.themeLocal.current.colors
    // The pressed surface colour sits between two skeleton colours, which gives a lighter band in
    // the middle of the gradient.
    val colors = listOf(trackColor.skeleton, trackColor.surface.pressed, trackColor.skeleton)
    val colorTransition = rememberInfiniteTransition()
    // p runs from 0 to 1000 over each 1000 ms cycle, then restarts at 0, so the sweep repeats for
    // as long as the skeleton is shown.
    val p by colorTransition.animateFloat(
        initialValue = 0f, targetValue = 1_000f,
        animationSpec = infiniteRepeatable(tween(1_000)),
        label = "SKELETON"
    )
    // The gradient runs diagonally from each shape's top-left corner to (p, p) in pixels. At p =
    // 400 the light band is near (200, 200), and everything past (400, 400) takes the last
    // skeleton colour. All three shapes share the same brush.
    val skeletonBrush = Brush.linearGradient(
        colors = colors,
        start = Offset.Zero,
        end = Offset(p, p)
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = tokens.spacing.large, vertical = tokens.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(cardStyle.cardGap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The thumbnail placeholder takes 40% of the row width at 16:9. It is clipped to the card
        // thumbnail shape so it matches real cards.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.4f)
                .aspectRatio(16f / 9f)
                .clip(card)
                .background(skeletonBrush)
        )
        // weight(1f) gives the text bars whatever width the thumbnail and the gap leave.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(tokens.spacing.small)
        ) {
            // Bars at 80% and 50% of the column width stand in for a title line and a subtitle
            // line.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = .8f)
                    .height(tokens.sizes.skeletonHeight)
                    .clip(card)
                    .background(skeletonBrush)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = .5f)
                    .height(tokens.sizes.skeletonHeight)
                    .clip(card)
                    .background(skeletonBrush)
            )
        }
    }
}

@Composable
fun showProductGrid(
    headerText: String?,
    products: List<ProductByTag>,
    onProductClick: (String, String, Int) -> Unit,
) {
    val tokens   = DesignTokensHolder.themeLocal.current

    // Each product becomes a horizontal card whose subtitle is the series or film string, chosen
    // by isSerial. The Persian title doubles as the content description. map keeps the order, so
    // grid index i is product i.
    val gridItems = products.map { product ->
        VodHorizontalCardItemData(
            product.contentId,
            product.posterHorizontal,
            product.persianTitle,
            stringResource(if (product.isSerial) R.string.series else R.string.film),
            contentDescription = product.persianTitle
        )
    }.toImmutableList()
    // A null header becomes an empty title. hasTitle is false for both null and empty, so the grid
    // is told not to show a title in either case.
    val title = headerText ?: ""
    val hasTitle = !headerText.isNullOrEmpty()
    // Remembered on products and onProductClick, so the grid gets the same lambda until either
    // changes. Clicking index 2 calls onProductClick(products[2].contentId,
    // products[2].persianTitle, 2).
    val onItemClick = remember(products, onProductClick) {
        { index: Int ->
            val product = products[index]
            onProductClick(product.contentId, product.persianTitle, index)
        }
    }
    GridList(
        gridItems, title, hasTitle,
        { Spacer(modifier = Modifier.height(tokens.spacing.large)) },
        onItemClick
    )
}

@Composable
fun showPlayingFailed(onRetryClick: () -> Unit) {
    val tokens = DesignTokensHolder.themeLocal.current
    val sizes = tokens.sizes
    // An error message is centred above a retry button with fixed token width and height. The
    // button calls onRetryClick directly.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = tokens.spacing.xLarge),
        verticalArrangement = Arrangement.spacedBy(tokens.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.playing_failed), color = tokens.colors.text.error,
            style = tokens.typography.body
        )
        Button(
            stringResource(R.string.try_again),
            Modifier
                .width(sizes.buttonWidth)
                .height(sizes.buttonHeight),
            ButtonSize.Medium, ButtonEmphasis.Primary, ButtonAppearance.Fill,
            onClick = onRetryClick
        )
    }
}
@Composable
fun showNoResult() {
    val tokens = DesignTokensHolder.themeLocal.current

    // For the empty state, a single subtle message is centred with extra vertical padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = tokens.spacing.xxLarge),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.no_result), color = tokens.colors.text.subtle,
            style = tokens.typography.body
        )
    }
}
