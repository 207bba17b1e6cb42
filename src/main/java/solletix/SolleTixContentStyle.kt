package solletix

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle as e0_2
import androidx.compose.ui.unit.Dp as f_2

/**
 * Colors, text styles and gaps picked from theme tokens for SolleTixQuestion; as a data class,
 * equal field values compare equal.
 */
internal data class SolleTixContentStyle(
    val titleTextStyle: e0_2,
    val titleColor: Color,
    val subtitleTextStyle: e0_2,
    val subtitleColor: Color,
    val cellTextColor: Color,
    val cellTextColorError: Color,
    val operatorTextStyle: e0_2,
    val operatorColor: Color,
    val operatorEqualsTextStyle: e0_2,
    val inputGap: f_2,
    val errorTextStyle: e0_2,
    val errorColor: Color,
    val contentPaddingHorizontal: f_2,
    val contentPaddingTop: f_2,
    val contentPaddingBottom: f_2,
    val titleSubtitleGap: f_2,
    val subtitleInputsGap: f_2,
    val inputsErrorGap: f_2,
    val spacingSubtitleBottom: f_2,
)
