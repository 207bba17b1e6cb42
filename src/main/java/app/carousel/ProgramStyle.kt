package app.carousel

import androidx.compose.ui.graphics.Color
import f1.e0_2

/**
 * Styling for one program item. Only imageBorderWidth has a default (0.5f), so callers must supply
 * every other field.
 */
internal data class ProgramStyle(
    val width: r1.f_2,
    val contentGap: r1.f_2,
    val imageBorderWidth: r1.f_2 = r1.f_2(0.5f),
    val imageBorderColor: Color,
    val textSectionHorizontalPadding: r1.f_2,
    val textSectionGap: r1.f_2,
    val titlePadding: r1.f_2,
    val titleCornerShape: a0.f_2,
    val titleColor: Color,
    val titleTextStyle: e0_2,
    val taglineTextStyle: e0_2,
    val taglineGap: r1.f_2,
    val taglineDefaultColor: Color,
    val taglinePressedColor: Color,
    val breakpointSize: r1.f_2,
    val breakpointDefaultColor: Color,
    val breakpointPressedColor: Color,
    val pressedOverlayColor: Color,
    val pressedOverlayCornerShape: a0.f_2,
)
