/*
 * Defines eight ready-made linear gradient presets. Every preset uses the same twelve opaque
 * colour stops, at positions rising from 0 to 1, and they differ only in the four numbers passed
 * after the stops. In every preset those four numbers form two pairs that mirror each other about
 * 0.5, 0.5, since matching members always sum to 1. For example, 0.0545 + 0.9455 = 1 and 0.2730 +
 * 0.7270 = 1.
 */
package app.gradient

import androidx.compose.ui.graphics.Color
import app.brush.ScaledLinearGradient

/**
 * Kotlin initialises this object on first access to any member, which builds all eight presets at
 * once. Each arrayOf makes its own array, so a palette change must be repeated in all eight
 * presets.
 */
object GradientPresets20 {

    /**
     * Unlike the axis-aligned presets, where both pairs share one coordinate, the two pairs here
     * differ in both coordinates: (0.0545, 0.2730) against (0.9455, 0.7270).
     */
    val diagonalDown = ScaledLinearGradient(
        arrayOf(
             0.0000f to Color(0xFF00FFFF),
            0.1027f to Color(0xFF0080FF),
            0.1909f to Color(0xFF0008FF),
            0.2766f to Color(0xFF0000CF),
             0.3697f to Color(0xFF5D00CD),
            0.4592f to Color(0xFF7F0C9A),
            0.5611f to Color(0xFFC20767),
            0.6506f to Color(0xFFDE0282),
            0.7455f to Color(0xFFFF27AB),
            0.8421f to Color(0xFFFFC4E7),
            0.9597f to Color(0xFFB2F6FF),
            1.0000f to Color(0xFF7BFFFF)
        ),
        0.0545f, 0.2730f,
        0.9455f, 0.7270f
    )

    /**
     * The first pair's leading number, 0.9851, is above the second pair's 0.0149, which is the
     * opposite order to leftToRight's 0.0 and 1.0.
     */
    val rightToLeftBright = ScaledLinearGradient(
        arrayOf(
           0.0000f to Color(0xFF00FFFF),
                  0.1027f to Color(0xFF0080FF),
                  0.1909f to Color(0xFF0008FF),
                  0.2766f to Color(0xFF0000CF),
                   0.3697f to Color(0xFF5D00CD),
                  0.4592f to Color(0xFF7F0C9A),
                  0.5611f to Color(0xFFC20767),
                  0.6506f to Color(0xFFDE0282),
                  0.7455f to Color(0xFFFF27AB),
                  0.8421f to Color(0xFFFFC4E7),
                  0.9597f to Color(0xFFB2F6FF),
                  1.0000f to Color(0xFF7BFFFF)
        ),
        0.9851f, 0.3790f,
        0.0149f, 0.6210f
    )

    /**
     * These numbers are the same floats as topToBottom's, because 0.5000f equals 0.5f and 0.0000f
     * equals 0f.
     */
    val topToBottomDim = ScaledLinearGradient(
        arrayOf(
            0.0000f to Color(0xFF00FFFF),
                    0.1027f to Color(0xFF0080FF),
                    0.1909f to Color(0xFF0008FF),
                    0.2766f to Color(0xFF0000CF),
                     0.3697f to Color(0xFF5D00CD),
                    0.4592f to Color(0xFF7F0C9A),
                    0.5611f to Color(0xFFC20767),
                    0.6506f to Color(0xFFDE0282),
                    0.7455f to Color(0xFFFF27AB),
                    0.8421f to Color(0xFFFFC4E7),
                    0.9597f to Color(0xFFB2F6FF),
                    1.0000f to Color(0xFF7BFFFF)
        ),
        0.5000f, 0.0000f,
        0.5000f, 1.0000f
    )

    /**
     * This preset passes exactly the same stops and the same four numbers as rightToLeftBright.
     */
    val rightToLeftDim = ScaledLinearGradient(
        arrayOf(
            0.0000f to Color(0xFF00FFFF),
                    0.1027f to Color(0xFF0080FF),
                    0.1909f to Color(0xFF0008FF),
                    0.2766f to Color(0xFF0000CF),
                     0.3697f to Color(0xFF5D00CD),
                    0.4592f to Color(0xFF7F0C9A),
                    0.5611f to Color(0xFFC20767),
                    0.6506f to Color(0xFFDE0282),
                    0.7455f to Color(0xFFFF27AB),
                    0.8421f to Color(0xFFFFC4E7),
                    0.9597f to Color(0xFFB2F6FF),
                    1.0000f to Color(0xFF7BFFFF)
        ),
        0.9851f, 0.3790f,
        0.0149f, 0.6210f
    )

    /**
     * The stop positions are written with eight decimals, but the extra digits are trailing zeros,
     * so they are the same float values as the four-decimal lists in the other presets.
     */
    val topToBottom = ScaledLinearGradient(
        arrayOf(
            0.00000000f to Color(0xFF00FFFF),
            0.10270000f to Color(0xFF0080FF),
            0.19090000f to Color(0xFF0008FF),
            0.27660000f to Color(0xFF0000CF),
            0.36970000f to Color(0xFF5D00CD),
            0.45920000f to Color(0xFF7F0C9A),
            0.56110000f to Color(0xFFC20767),
            0.65060000f to Color(0xFFDE0282),
            0.74550000f to Color(0xFFFF27AB),
            0.84210000f to Color(0xFFFFC4E7),
            0.95970000f to Color(0xFFB2F6FF),
            1.00000000f to Color(0xFF7BFFFF)
        ),
        0.5f, 0f,
        0.5f, 1f
    )

    /**
     * Both pairs share 0.5 as their second number, so only the first numbers change, from 0.0 to
     * 1.0.
     */
    val leftToRight = ScaledLinearGradient(
        arrayOf(
            0.00000000f to Color(0xFF00FFFF),
            0.10270000f to Color(0xFF0080FF),
            0.19090000f to Color(0xFF0008FF),
            0.27660000f to Color(0xFF0000CF),
            0.36970000f to Color(0xFF5D00CD),
            0.45920000f to Color(0xFF7F0C9A),
            0.56110000f to Color(0xFFC20767),
            0.65060000f to Color(0xFFDE0282),
            0.74550000f to Color(0xFFFF27AB),
            0.84210000f to Color(0xFFFFC4E7),
            0.95970000f to Color(0xFFB2F6FF),
            1.00000000f to Color(0xFF7BFFFF)
        ),
        0.0f, 0.5f,
        1.0f, 0.5f
    )

    /**
     * This swaps topToBottom's two pairs, putting 1.0 in the first pair and 0.0 in the second for
     * the varying coordinate.
     */
    val bottomToTop = ScaledLinearGradient(
        arrayOf(
            0.0000f to Color(0xFF00FFFF),
            0.1027f to Color(0xFF0080FF),
            0.1909f to Color(0xFF0008FF),
            0.2766f to Color(0xFF0000CF),
            0.3697f to Color(0xFF5D00CD),
            0.4592f to Color(0xFF7F0C9A),
            0.5611f to Color(0xFFC20767),
            0.6506f to Color(0xFFDE0282),
            0.7455f to Color(0xFFFF27AB),
            0.8421f to Color(0xFFFFC4E7),
            0.9597f to Color(0xFFB2F6FF),
            1.0000f to Color(0xFF7BFFFF)
        ),
        0.5000f, 1.0000f,
        0.5000f, 0.0000f
    )

    /**
     * The pairs (0.4913, 0.9999) and (0.5087, 0.0001) are close to bottomToTop's. Their first
     * coordinates differ by only 0.0174, while their second coordinates differ by 0.9998.
     */
    val bottomToTopSteep = ScaledLinearGradient(
        arrayOf(
           0.0000f to Color(0xFF00FFFF),
                  0.1027f to Color(0xFF0080FF),
                  0.1909f to Color(0xFF0008FF),
                  0.2766f to Color(0xFF0000CF),
                   0.3697f to Color(0xFF5D00CD),
                  0.4592f to Color(0xFF7F0C9A),
                  0.5611f to Color(0xFFC20767),
                  0.6506f to Color(0xFFDE0282),
                  0.7455f to Color(0xFFFF27AB),
                  0.8421f to Color(0xFFFFC4E7),
                  0.9597f to Color(0xFFB2F6FF),
                  1.0000f to Color(0xFF7BFFFF)
        ),
        0.4913f, 0.9999f,
        0.5087f, 0.0001f
    )

}
