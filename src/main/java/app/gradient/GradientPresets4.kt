/*
 * Defines eight ready-made ScaledLinearGradient values. They all use the same twelve-stop color
 * list, ColorTokens.gz through ColorTokens.rz, at offsets that rise from 0.0 to 1.0. The presets
 * differ only in the four floats passed after that list. In every preset the first and third
 * floats sum to 1, and so do the second and fourth, so each pair mirrors the other about 0.5, 0.5.
 * Callers only read the properties, so there is no shared mutable state or call order to respect.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * As a Kotlin object, all eight gradients are built together on first access to any member, and
 * each property then returns that same instance every time.
 */
object GradientPresets4 {
    /**
     * The offsets must stay ascending from 0.0 to 1.0. Each preset repeats the stop list, so
     * editing it here leaves the other seven unchanged. Its four floats, 0.5, 0.0, 0.5, 1.0, are
     * identical to centerRamp's.
     */
    val leftToRightRamp = ScaledLinearGradient(
        arrayOf(
            0.0f    to ColorTokens.gz,
            0.1027f to ColorTokens.hz,
            0.1909f to ColorTokens.iz,
            0.2766f to ColorTokens.jz,
            0.3697f to ColorTokens.kz,
            0.4592f to ColorTokens.lz,
            0.5611f to ColorTokens.mz,
            0.6506f to ColorTokens.nz,
            0.7455f to ColorTokens.oz,
            0.8421f to ColorTokens.pz,
            0.9597f to ColorTokens.qz,
            1.0f    to ColorTokens.rz
        ),
        0.5f, 0.0f,
        0.5f, 1.0f
    )

    /**
     * 0.0545 + 0.9455 = 1 and 0.273 + 0.727 = 1, so both pairs sit the same distance on either
     * side of 0.5.
     */
    val sideSpreadRamp = ScaledLinearGradient(
        arrayOf(
            0.0f    to ColorTokens.gz,
            0.1027f to ColorTokens.hz,
            0.1909f to ColorTokens.iz,
            0.2766f to ColorTokens.jz,
            0.3697f to ColorTokens.kz,
            0.4592f to ColorTokens.lz,
            0.5611f to ColorTokens.mz,
            0.6506f to ColorTokens.nz,
            0.7455f to ColorTokens.oz,
            0.8421f to ColorTokens.pz,
            0.9597f to ColorTokens.qz,
            1.0f    to ColorTokens.rz
        ),
        0.0545f, 0.273f,
        0.9455f, 0.727f
    )

    /**
     * The second and fourth floats are both 0.5, so only the first and third differ, going from
     * 0.0 to 1.0.
     */
    val bottomUpRamp = ScaledLinearGradient(
        arrayOf(
            0.0f    to ColorTokens.gz,
            0.1027f to ColorTokens.hz,
            0.1909f to ColorTokens.iz,
            0.2766f to ColorTokens.jz,
            0.3697f to ColorTokens.kz,
            0.4592f to ColorTokens.lz,
            0.5611f to ColorTokens.mz,
            0.6506f to ColorTokens.nz,
            0.7455f to ColorTokens.oz,
            0.8421f to ColorTokens.pz,
            0.9597f to ColorTokens.qz,
            1.0f    to ColorTokens.rz
        ),
        0.0f, 0.5f,
        1.0f, 0.5f
    )

    /**
     * The pairs 0.4913, 0.9999 and 0.5087, 0.0001 mirror each other about 0.5 and differ only
     * slightly in their first float.
     */
    val diagonalTlBrRamp = ScaledLinearGradient(
        arrayOf(
            0.0f    to ColorTokens.gz,
            0.1027f to ColorTokens.hz,
            0.1909f to ColorTokens.iz,
            0.2766f to ColorTokens.jz,
            0.3697f to ColorTokens.kz,
            0.4592f to ColorTokens.lz,
            0.5611f to ColorTokens.mz,
            0.6506f to ColorTokens.nz,
            0.7455f to ColorTokens.oz,
            0.8421f to ColorTokens.pz,
            0.9597f to ColorTokens.qz,
            1.0f    to ColorTokens.rz
        ),
        0.4913f, 0.9999f,
        0.5087f, 0.0001f
    )

    /**
     * Uses leftToRightRamp's four floats with the two pairs swapped: 0.5, 1.0 comes first, then
     * 0.5, 0.0.
     */
    val verticalRamp = ScaledLinearGradient(
        arrayOf(
            0.0f    to ColorTokens.gz,
            0.1027f to ColorTokens.hz,
            0.1909f to ColorTokens.iz,
            0.2766f to ColorTokens.jz,
            0.3697f to ColorTokens.kz,
            0.4592f to ColorTokens.lz,
            0.5611f to ColorTokens.mz,
            0.6506f to ColorTokens.nz,
            0.7455f to ColorTokens.oz,
            0.8421f to ColorTokens.pz,
            0.9597f to ColorTokens.qz,
            1.0f    to ColorTokens.rz
        ),
        0.5f, 1.0f,
        0.5f, 0.0f
    )

    /**
     * Receives the same four floats as diagonalRamp, so these two presets are built from equal
     * arguments despite their different names.
     */
    val diagonalMirrorRamp = ScaledLinearGradient(
        arrayOf(
            0.0f    to ColorTokens.gz,
            0.1027f to ColorTokens.hz,
            0.1909f to ColorTokens.iz,
            0.2766f to ColorTokens.jz,
            0.3697f to ColorTokens.kz,
            0.4592f to ColorTokens.lz,
            0.5611f to ColorTokens.mz,
            0.6506f to ColorTokens.nz,
            0.7455f to ColorTokens.oz,
            0.8421f to ColorTokens.pz,
            0.9597f to ColorTokens.qz,
            1.0f    to ColorTokens.rz
        ),
        0.9851f, 0.379f,
        0.0149f, 0.621f
    )

    /**
     * 0.9851 + 0.0149 = 1 and 0.379 + 0.621 = 1, so the pairs mirror about 0.5. These values match
     * diagonalMirrorRamp exactly.
     */
    val diagonalRamp = ScaledLinearGradient(
        arrayOf(
            0.0f    to ColorTokens.gz,
            0.1027f to ColorTokens.hz,
            0.1909f to ColorTokens.iz,
            0.2766f to ColorTokens.jz,
            0.3697f to ColorTokens.kz,
            0.4592f to ColorTokens.lz,
            0.5611f to ColorTokens.mz,
            0.6506f to ColorTokens.nz,
            0.7455f to ColorTokens.oz,
            0.8421f to ColorTokens.pz,
            0.9597f to ColorTokens.qz,
            1.0f    to ColorTokens.rz
        ),
        0.9851f, 0.379f,
        0.0149f, 0.621f
    )

    /**
     * Has identical arguments to leftToRightRamp, and editing either one does not update the
     * other.
     */
    val centerRamp = ScaledLinearGradient(
        arrayOf(
            0.0f    to ColorTokens.gz,
            0.1027f to ColorTokens.hz,
            0.1909f to ColorTokens.iz,
            0.2766f to ColorTokens.jz,
            0.3697f to ColorTokens.kz,
            0.4592f to ColorTokens.lz,
            0.5611f to ColorTokens.mz,
            0.6506f to ColorTokens.nz,
            0.7455f to ColorTokens.oz,
            0.8421f to ColorTokens.pz,
            0.9597f to ColorTokens.qz,
            1.0f    to ColorTokens.rz
        ),
        0.5f, 0.0f,
        0.5f, 1.0f
    )
}
