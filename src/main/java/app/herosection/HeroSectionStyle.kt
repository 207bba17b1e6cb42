package app.herosection

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextStyle
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize
import net.jalvatec.commons.designsystem.newDs.components.tag.TagSize

/**
 * Style configuration for the Hero Section.
 */
data class HeroSectionStyle(
    val height: Dp,
    val contentPaddingVertical: Dp,
    val contentPaddingHorizontal: Dp,
    val sectionGap: Dp,
    val headerGap: Dp,
    val metaGap: Dp,
    val metaItemGap: Dp,
    val dividerSize: Dp,
    val dividerColor: Color,
    val avatarSize: Dp,
    val avatarMinSize: Dp,
    val avatarMaxSize: Dp,
    val avatarBorderWidth: Dp = 1.5.dp,
    val avatarBorderColor: Color,
    val avatarBackgroundColor: Color,
    val titleTextStyle: TextStyle,
    val titleColor: Color,
    val descriptionTextStyle: TextStyle,
    val descriptionColor: Color,
    val descriptionMaxLines: Int = 2,
    val actionsGap: Dp,
    val primaryActionsGap: Dp,
    val engagementGap: Dp,
    val tagSize: TagSize = TagSize.Small,
    val buttonSize: ButtonSize = ButtonSize.Small,
    val engagementCellSize: Dp,
    val engagementCellPadding: Dp,
    val engagementBorderWidth: Dp = 1.5.dp,
    val engagementBorderColor: Color,
    val engagementShape: Shape,
    val engagementToggleShape: Shape,
    val engagementInactiveIconColor: Color,
    val engagementActiveIconColor: Color,
    val shareIconColor: Color,
    val gradientUpLeft: Brush,
    val gradientUp: Brush,
)
