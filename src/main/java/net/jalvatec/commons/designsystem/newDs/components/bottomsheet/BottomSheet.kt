/*
 * Shows a Material3 modal bottom sheet with an optional header (title and close button), the
 * caller's content and an optional footer, all sized and colored from a BottomSheetStyle. The
 * style is either passed in or resolved from the current product theme, the sheet type and whether
 * the screen counts as tablet width. A LaunchedEffect stores the sheet's pixel offset each time
 * its settled state changes. For any height other than Content, the column is sized to the screen
 * height minus that offset. Dismissal through the sheet and through the close button both call
 * onDismiss before onDismissRequest.
 */
@file:JvmName("BottomSheet")
package net.jalvatec.commons.designsystem.newDs.components.bottomsheet

import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.measurement.p4_2
import kotlin.math.roundToInt
import app.brush.ProductThemeHolder

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("BottomSheet")
fun BottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    type: BottomSheetType = BottomSheetType.Modal,
    height: BottomSheetHeight = BottomSheetHeight.Content,
    title: String? = null,
    hasHeader: Boolean = true,
    hasCloseButton: Boolean,
    hasFooter: Boolean = true,
    onHeaderClose: () -> Unit = {},
    onDismiss: () -> Unit = {},
    footer: (@Composable ColumnScope.() -> Unit)? = null,
    layoutDirection: LayoutDirection = LocalLayoutDirection.current,
    style: BottomSheetStyle? = null,
    titleColor: Color? = null,
    content: @Composable () -> Unit,
) {
    val theme = ProductThemeHolder.themeLocal.current
    val mode = ProductThemeHolder.modeLocal.current
    // The tablet flag decides two things: the resolved style (its negation is passed on) and
    // whether keyboard padding is applied below.
    val isTablet = d_2.isTabletWidth(d_2.smallestScreenWidth())
    // An explicit style replaces the theme default as a whole; no fields are merged.
    val resolvedStyle =
        style ?: p4_2.bottomSheetStyle(theme, type, !isTablet)

    val cornerRadius: Dp = resolvedStyle.topCornerRadius
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // Skipping the partially expanded state means the sheet settles only hidden or expanded, so
    // the stored offset is the expanded one.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Pixel distance from the top of the screen to the top of the sheet; it is 0 until measured,
    // which makes a fixed-height column the full screen height.
    val sheetOffset = remember { mutableIntStateOf(0) }
    // Keyed on the state object, so the collector restarts only if a new sheet state is
    // remembered; snapshotFlow emits when the settled value changes, not on every drag frame.
    LaunchedEffect(sheetState) {
        snapshotFlow { sheetState.currentValue }.collect {
            // requireOffset throws before the sheet has an offset, so that failure becomes 0;
            // otherwise, for example, 240.4 px rounds to 240.
            sheetOffset.intValue = runCatching { sheetState.requireOffset().roundToInt() }.getOrDefault(0)
        }
    }

    // The given layout direction applies to the caller's content only
    val directedContent: @Composable () -> Unit = {
        CompositionLocalProvider(LocalLayoutDirection provides layoutDirection, content = content)
    }

    // Content-height modal sheets on phones move up with the keyboard
    val sheetModifier =
        if (!isTablet && type == BottomSheetType.Modal && height == BottomSheetHeight.Content) {
            // imePadding lifts the sheet by the keyboard height while the keyboard is shown.
            Modifier.imePadding()
        } else {
            Modifier
        }

    // A null sheetMaxWidth becomes Dp.Infinity, meaning no width cap; the drag handle is removed,
    // and zero insets mean the sheet adds no system bar padding around the content.
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss()
            onDismissRequest()
        },
        modifier = modifier.then(sheetModifier),
        sheetState = sheetState,
        sheetMaxWidth = resolvedStyle.sheetMaxWidth ?: Dp.Infinity,
        shape = RoundedCornerShape(
            topStart = cornerRadius,
            topEnd = cornerRadius,
        ),
        containerColor = resolvedStyle.sheetBackgroundColor,
        scrimColor = resolvedStyle.scrimColor,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        content = {
            val density = LocalDensity.current
            Column(
                modifier = if (height == BottomSheetHeight.Content) {
                    Modifier.fillMaxWidth()
                } else {
                    // Example: a screen height of 800 dp and an offset of 240 px at density 3 give
                    // 80 dp, so the column is 720 dp; the 0 dp floor stops an offset larger than
                    // the screen from giving a negative height.
                    Modifier
                        .fillMaxWidth()
                        .height(
                            (screenHeight - with(density) { sheetOffset.intValue.toDp() }).coerceAtLeast(0.dp),
                        )
                },
            ) {
                if (hasHeader) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = resolvedStyle.headerPaddingHorizontal,
                                vertical = resolvedStyle.headerPaddingVertical,
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (title != null) {
                            Text(
                                text = title,
                                modifier = Modifier.weight(1f),
                                color = titleColor ?: resolvedStyle.titleColor,
                                style = resolvedStyle.titleTextStyle,
                            )
                        } else {
                            // With no title, the spacer still takes the free width, so the close
                            // button stays at the end of the row.
                            Spacer(Modifier.weight(1f))
                        }
                        if (hasCloseButton) {
                            // The header close calls onHeaderClose first, then the same two
                            // callbacks as a swipe or scrim dismissal.
                            IconButton(
                                onClick = {
                                    onHeaderClose()
                                    onDismiss()
                                    onDismissRequest()
                                },
                            ) {
                                Icon(Icons.Filled.Close, contentDescription = null)
                            }
                        }
                    }
                    // The gap below the header exists only when the header is drawn.
                    Spacer(Modifier.height(resolvedStyle.headerContentGap))
                }
                directedContent()
                // A footer needs both the flag and a lambda; if either is missing, there is no
                // footer and no footer padding.
                if (hasFooter && footer != null) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = resolvedStyle.footerPaddingHorizontal,
                                end = resolvedStyle.footerPaddingHorizontal,
                                top = resolvedStyle.footerPaddingTop,
                                bottom = resolvedStyle.footerPaddingBottom,
                            ),
                        verticalArrangement = Arrangement.spacedBy(resolvedStyle.footerGap),
                    ) {
                        footer()
                    }
                }
            }
        },
    )
}
