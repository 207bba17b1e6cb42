/*
 * Builds three ScaledLinearGradient presets that share the same twelve color stops, running from
 * ColorTokens.colorToken180 at offset 0.0 to colorToken191 at 1.0, and that differ only in their
 * four trailing float arguments. Each preset gets its own array and is built once, when the object
 * is first accessed.
 */
package app.gradient

import app.brush.ScaledLinearGradient

object GradientPresets2 {
        /**
         * Stop offsets rise from 0.0 to 1.0 with uneven spacing (0.1027, 0.1909 and so on), each
         * paired with the next token in order. The trailing arguments here are 0.5, 0.0, 0.5, 1.0.
         */
        val verticalGradient: ScaledLinearGradient = ScaledLinearGradient(
            arrayOf(
                0.0f to ColorTokens.colorToken180,
                0.1027f to ColorTokens.colorToken181,
                0.1909f to ColorTokens.colorToken182,
                0.2766f to ColorTokens.colorToken183,
                0.3697f to ColorTokens.colorToken184,
                0.4592f to ColorTokens.colorToken185,
                0.5611f to ColorTokens.colorToken186,
                0.6506f to ColorTokens.colorToken187,
                0.7455f to ColorTokens.colorToken188,
                0.8421f to ColorTokens.colorToken189,
                0.9597f to ColorTokens.colorToken190,
                1.0f to ColorTokens.colorToken191
            ),
            0.5f,
            0.0f,
            0.5f,
            1.0f
        )
    
    /**
     * The stops match verticalGradient, and only the second and fourth trailing arguments are
     * swapped (1.0 and 0.0). The stop list is written out in each preset, so any edit must be
     * repeated in all three to keep them matching.
     */
    val invertedVerticalGradient: ScaledLinearGradient = ScaledLinearGradient(
            arrayOf(
                0.0f to ColorTokens.colorToken180,
                0.1027f to ColorTokens.colorToken181,
                0.1909f to ColorTokens.colorToken182,
                0.2766f to ColorTokens.colorToken183,
                0.3697f to ColorTokens.colorToken184,
                0.4592f to ColorTokens.colorToken185,
                0.5611f to ColorTokens.colorToken186,
                0.6506f to ColorTokens.colorToken187,
                0.7455f to ColorTokens.colorToken188,
                0.8421f to ColorTokens.colorToken189,
                0.9597f to ColorTokens.colorToken190,
                1.0f to ColorTokens.colorToken191
            ),
            0.5f,
            1.0f,
            0.5f,
            0.0f
        )
    
    /**
     * The stops are the same again, with trailing arguments 0.0, 0.5, 1.0, 0.5. Here the first and
     * third values change and the second and fourth stay at 0.5, the reverse of the two presets
     * above.
     */
    val horizontalGradient: ScaledLinearGradient = ScaledLinearGradient(
            arrayOf(
                0.0f to ColorTokens.colorToken180,
                0.1027f to ColorTokens.colorToken181,
                0.1909f to ColorTokens.colorToken182,
                0.2766f to ColorTokens.colorToken183,
                0.3697f to ColorTokens.colorToken184,
                0.4592f to ColorTokens.colorToken185,
                0.5611f to ColorTokens.colorToken186,
                0.6506f to ColorTokens.colorToken187,
                0.7455f to ColorTokens.colorToken188,
                0.8421f to ColorTokens.colorToken189,
                0.9597f to ColorTokens.colorToken190,
                1.0f to ColorTokens.colorToken191
            ),
            0.0f,
            0.5f,
            1.0f,
            0.5f
        )
    
}
