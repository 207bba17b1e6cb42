/*
 * Exposes two fixed gradient values through a companion object, so callers read them as
 * GradientPalettes3.lightRamp and darkRamp without making an instance. Each value is built once
 * and then shared by every caller.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Instances hold no state of their own, so every reader uses the companion values.
 */
class GradientPalettes3 {

    /**
     * Both ramps are built together the first time the companion is accessed.
     */
    companion object {

        // Both ramps share the same twelve colour stops; only the gradient direction differs.
        val lightRamp = ScaledLinearGradient(
            arrayOf(
                0.0000f to ColorTokens.rampColorAt0,
                0.1027f to ColorTokens.rampColorAt10,
                0.1909f to ColorTokens.rampColorAt19,
                0.2766f to ColorTokens.rampColorAt28,
                0.3697f to ColorTokens.rampColorAt37,
                0.4592f to ColorTokens.rampColorAt46,
                0.5611f to ColorTokens.rampColorAt56,
                0.6506f to ColorTokens.rampColorAt65,
                0.7455f to ColorTokens.rampColorAt75,
                0.8421f to ColorTokens.rampColorAt84,
                0.9597f to ColorTokens.rampColorAt96,
                1.0000f to ColorTokens.rampColorAt100,
            ),
            0.9851f,
            0.3790f,
            0.0149f,
            0.6210f
        )

        /**
         * Here the last four arguments are 0, 0.5, 1, 0.5. In lightRamp they also pair up to sum
         * to 1 (0.9851 with 0.0149, 0.3790 with 0.6210), so both sets are symmetric about 0.5,
         * 0.5.
         */
        val darkRamp = ScaledLinearGradient(
            arrayOf(
                0.0000f to ColorTokens.rampColorAt0,
                0.1027f to ColorTokens.rampColorAt10,
                0.1909f to ColorTokens.rampColorAt19,
                0.2766f to ColorTokens.rampColorAt28,
                0.3697f to ColorTokens.rampColorAt37,
                0.4592f to ColorTokens.rampColorAt46,
                0.5611f to ColorTokens.rampColorAt56,
                0.6506f to ColorTokens.rampColorAt65,
                0.7455f to ColorTokens.rampColorAt75,
                0.8421f to ColorTokens.rampColorAt84,
                0.9597f to ColorTokens.rampColorAt96,
                1.0000f to ColorTokens.rampColorAt100,
            ),
            0.0000f,
            0.5000f,
            1.0000f,
            0.5000f
        )
    }
}
