/*
 * Draws a fixed-height error row for a carousel: an optional section header, then a centered block
 * with an optional muted message and optional caller content. Height and vertical padding come
 * from a when over the variant's ordinal, while spacing, type and color come from LocalDimensions.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import section.SectionHeader as ChipsBarSection
import dimens.ErrorRowHeights
import net.jalvatec.commons.designsystem.newDs.components.empty.ErrorVariant
import theme.LocalDimensions

@Composable
fun ErrorCarouselRow(
    rowTitle: String,
    title: String,
    modifier: Modifier,
    variant: ErrorVariant,
    showTitleUi: Boolean,
    contentUi: (@Composable () -> Unit)?
) {
    // The row is always laid out for the carousel variant, whatever variant is passed.
    val rowVariant = ErrorVariant.Carousel

    val tokens = LocalDimensions.current
    val spacing = tokens.spacing

    val titleGap = spacing.sm
    val smallGap = spacing.xxs

    val emptyStyle = tokens.typography.labelXLarge
    val emptyColor = tokens.colors.text.muted

    val height: Dp
    val verticalPadding: Dp
    // Ordinal 0 gives the Primary height with sm padding and ordinal 1 the Secondary height with
    // md padding. Any other ordinal throws, so a new ErrorVariant entry needs a branch here.
    when (rowVariant.ordinal) {
        0 -> {
            height = ErrorRowHeights.Primary
            verticalPadding = spacing.sm
        }

        1 -> {
            height = ErrorRowHeights.Secondary
            verticalPadding = spacing.md
        }

        else -> throw NoWhenBranchMatchedException()
    }

    // The padding comes after height, so it is taken from inside the fixed height and not added to
    // it.
    Column(
        modifier = modifier.fillMaxWidth().height(height).padding(vertical = verticalPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showTitleUi) ChipsBarSection(rowTitle)

        // weight(1f) gives this box all the height left after the optional header, and the message
        // block is centered in that space.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(smallGap),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (title.isNotEmpty()) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        color = emptyColor,
                        textAlign = TextAlign.Center,
                        style = emptyStyle,
                    )
                }

                if (contentUi != null) {
                    // spacedBy already puts smallGap between the title and this box, so this
                    // padding brings the total gap to titleGap. For example, with sm of 12dp and
                    // xxs of 4dp, this adds 8dp for a 12dp gap; with no title, only the 8dp
                    // applies.
                    Box(
                        modifier = Modifier.padding(top = titleGap - smallGap)
                    ) {
                        contentUi()
                    }
                }
            }
        }
    }
}
