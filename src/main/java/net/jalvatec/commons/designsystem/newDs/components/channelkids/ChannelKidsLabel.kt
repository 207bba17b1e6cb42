/*
 * Stacks up to four full-size overlay layers over the box it is invoked in. showTitle adds a
 * processing tint with a one-line title and a circular border, and showDivider adds a loading tint
 * with an indicator and a circular border. The class is itself a composable lambda, so an instance
 * can be passed wherever composable content is expected. Later layers draw on top, so with both
 * flags set the loading layers cover the processing ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import loading.LoadingIndicator as OverlayIcon
import styles.channelKidsContentStyle

public class ChannelKidsLabel(
    private val title: String,
    private val showTitle: Boolean,
    private val showDivider: Boolean
) : @Composable () -> Unit {
    @Composable
    public override fun invoke() {
        val titleStyle = channelKidsContentStyle()
        // Layers are sized to the enclosing box
        with(BoxScopeInstance) {
            // matchParentSize comes from BoxScopeInstance, which the file's suppressions make
            // reachable. The layers take the parent's size only when invoke runs inside a Box's
            // content; otherwise they measure by their own content.
            if (showTitle) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            color = titleStyle.processingOverlayColor,
                            shape = RectangleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = title,
                        color = titleStyle.processingTextColor,
                        maxLines = 1,
                        style = titleStyle.processingTextStyle
                    )
                }
            }
            // A separate layer draws the circular outline over the rectangular tint, and both
            // depend on showTitle.
            if (showTitle) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .border(
                            width = titleStyle.processingBorderWidth,
                            color = titleStyle.processingBorderColor,
                            shape = CircleShape
                        )
                )
            }
            if (showDivider) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            color = titleStyle.loadingOverlayColor,
                            shape = RectangleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // OverlayIcon is LoadingIndicator under an import alias.
                    OverlayIcon(
                        color = titleStyle.loadingIndicatorColor
                    )
                }
            }
            if (showDivider) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .border(
                            width = titleStyle.loadingBorderWidth,
                            color = titleStyle.loadingBorderColor,
                            shape = CircleShape
                        )
                )
            }
        }
    }
}
