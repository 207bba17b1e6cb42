package solletix

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Colors, text styles and gaps picked from theme tokens for SolleTixQuestion; as a data class,
 * equal field values compare equal.
 */
internal data class SolleTixContentStyle(
    val titleTextStyle: TextStyle,
    val titleColor: Color,
    val subtitleTextStyle: TextStyle,
    val subtitleColor: Color,
    val cellTextColor: Color,
    val cellTextColorError: Color,
    val operatorTextStyle: TextStyle,
    val operatorColor: Color,
    val operatorEqualsTextStyle: TextStyle,
    val inputGap: Dp,
    val errorTextStyle: TextStyle,
    val errorColor: Color,
    val contentPaddingHorizontal: Dp,
    val contentPaddingTop: Dp,
    val contentPaddingBottom: Dp,
    val titleSubtitleGap: Dp,
    val subtitleInputsGap: Dp,
    val inputsErrorGap: Dp,
    val spacingSubtitleBottom: Dp,
)
