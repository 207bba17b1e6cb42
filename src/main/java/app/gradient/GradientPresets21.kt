/*
 * Builds fixed ScaledLinearGradient presets once, when the object is first accessed, and keeps
 * each one as a read-only property whose single instance every reader shares. All eight presets
 * pair the same twelve ascending stop positions, from 0 to 1, with colorToken014 through
 * colorToken025 in order. Each then passes four numbers, and in every case the second pair mirrors
 * the first about 0.5. Each property builds its own stop array, so a palette change has to be
 * copied into all eight lists.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/** Linear gradients sharing one twelve-stop colour palette, differing only in direction. */
object GradientPresets21 {

    /**
     * The gaps between stops are uneven: 0.1909 − 0.1027 = 0.0882, while 0.9597 − 0.8421 = 0.1176.
     * Of the trailing pairs 0.5, 0 and 0.5, 1, only the second number differs, so the two points
     * are separated along that axis alone.
     */
    val gradientStartTop = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.colorToken014,
            0.1027f to ColorTokens.colorToken015,
            0.1909f to ColorTokens.colorToken016,
            0.2766f to ColorTokens.colorToken017,
            0.3697f to ColorTokens.colorToken018,
            0.4592f to ColorTokens.colorToken019,
            0.5611f to ColorTokens.colorToken020,
            0.6506f to ColorTokens.colorToken021,
            0.7455f to ColorTokens.colorToken022,
            0.8421f to ColorTokens.colorToken023,
            0.9597f to ColorTokens.colorToken024,
            1f to ColorTokens.colorToken025,
        ),
        0.5f, 0f, 0.5f, 1f
    )

    /**
     * Each number in the second pair is one minus its partner in the first: 1 − 0.0545 = 0.9455
     * and 1 − 0.273 = 0.727. Unlike gradientStartTop, both numbers change between the two points.
     */
    val gradientStartBottom = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.colorToken014,
            0.1027f to ColorTokens.colorToken015,
            0.1909f to ColorTokens.colorToken016,
            0.2766f to ColorTokens.colorToken017,
            0.3697f to ColorTokens.colorToken018,
            0.4592f to ColorTokens.colorToken019,
            0.5611f to ColorTokens.colorToken020,
            0.6506f to ColorTokens.colorToken021,
            0.7455f to ColorTokens.colorToken022,
            0.8421f to ColorTokens.colorToken023,
            0.9597f to ColorTokens.colorToken024,
            1f to ColorTokens.colorToken025,
        ),
        0.0545f, 0.273f,
        0.9455f, 0.727f
    )

    /**
     * Here the second number stays at 0.5 while the first runs from 0 to 1, so the points differ
     * along the first axis only.
     */
    val gradientEdgeLeft = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.colorToken014,
            0.1027f to ColorTokens.colorToken015,
            0.1909f to ColorTokens.colorToken016,
            0.2766f to ColorTokens.colorToken017,
            0.3697f to ColorTokens.colorToken018,
            0.4592f to ColorTokens.colorToken019,
            0.5611f to ColorTokens.colorToken020,
            0.6506f to ColorTokens.colorToken021,
            0.7455f to ColorTokens.colorToken022,
            0.8421f to ColorTokens.colorToken023,
            0.9597f to ColorTokens.colorToken024,
            1f to ColorTokens.colorToken025,
        ),
        0f, 0.5f, 1f, 0.5f
    )

    /**
     * The pairs mirror each other (1 − 0.4913 = 0.5087, 1 − 0.9999 = 0.0001). The second number
     * changes by 0.9998 against 0.0174 for the first, so the separation is almost entirely along
     * the second axis.
     */
    val gradientEdgeRight = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.colorToken014,
            0.1027f to ColorTokens.colorToken015,
            0.1909f to ColorTokens.colorToken016,
            0.2766f to ColorTokens.colorToken017,
            0.3697f to ColorTokens.colorToken018,
            0.4592f to ColorTokens.colorToken019,
            0.5611f to ColorTokens.colorToken020,
            0.6506f to ColorTokens.colorToken021,
            0.7455f to ColorTokens.colorToken022,
            0.8421f to ColorTokens.colorToken023,
            0.9597f to ColorTokens.colorToken024,
            1f to ColorTokens.colorToken025,
        ),
        0.4913f, 0.9999f,
        0.5087f, 0.0001f
    )

    /**
     * The numbers are those of gradientStartTop with the two pairs swapped, 0.5, 1 first and 0.5,
     * 0 second.
     */
    val gradientFadeTop = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.colorToken014,
            0.1027f to ColorTokens.colorToken015,
            0.1909f to ColorTokens.colorToken016,
            0.2766f to ColorTokens.colorToken017,
            0.3697f to ColorTokens.colorToken018,
            0.4592f to ColorTokens.colorToken019,
            0.5611f to ColorTokens.colorToken020,
            0.6506f to ColorTokens.colorToken021,
            0.7455f to ColorTokens.colorToken022,
            0.8421f to ColorTokens.colorToken023,
            0.9597f to ColorTokens.colorToken024,
            1f to ColorTokens.colorToken025,
        ),
        0.5f, 1f, 0.5f, 0f
    )

    /**
     * The pairs mirror each other about 0.5 (1 − 0.9851 = 0.0149, 1 − 0.379 = 0.621). The first
     * number changes by 0.9702 and the second by 0.242.
     */
    val gradientFadeLeft = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.colorToken014,
            0.1027f to ColorTokens.colorToken015,
            0.1909f to ColorTokens.colorToken016,
            0.2766f to ColorTokens.colorToken017,
            0.3697f to ColorTokens.colorToken018,
            0.4592f to ColorTokens.colorToken019,
            0.5611f to ColorTokens.colorToken020,
            0.6506f to ColorTokens.colorToken021,
            0.7455f to ColorTokens.colorToken022,
            0.8421f to ColorTokens.colorToken023,
            0.9597f to ColorTokens.colorToken024,
            1f to ColorTokens.colorToken025,
        ),
        0.9851f, 0.379f,
        0.0149f, 0.621f
    )

    /**
     * The four numbers satisfy the same mirror rule, each second-pair value being one minus its
     * first-pair partner.
     */
    val gradientFadeRight = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.colorToken014,
            0.1027f to ColorTokens.colorToken015,
            0.1909f to ColorTokens.colorToken016,
            0.2766f to ColorTokens.colorToken017,
            0.3697f to ColorTokens.colorToken018,
            0.4592f to ColorTokens.colorToken019,
            0.5611f to ColorTokens.colorToken020,
            0.6506f to ColorTokens.colorToken021,
            0.7455f to ColorTokens.colorToken022,
            0.8421f to ColorTokens.colorToken023,
            0.9597f to ColorTokens.colorToken024,
            1f to ColorTokens.colorToken025,
        ),
        0.9851f, 0.379f,
        0.0149f, 0.621f
    )

    /**
     * The pairs 0.5, 0 and 0.5, 1 differ only in their second number, as with the top presets.
     */
    val gradientGlowCentre = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.colorToken014,
            0.1027f to ColorTokens.colorToken015,
            0.1909f to ColorTokens.colorToken016,
            0.2766f to ColorTokens.colorToken017,
            0.3697f to ColorTokens.colorToken018,
            0.4592f to ColorTokens.colorToken019,
            0.5611f to ColorTokens.colorToken020,
            0.6506f to ColorTokens.colorToken021,
            0.7455f to ColorTokens.colorToken022,
            0.8421f to ColorTokens.colorToken023,
            0.9597f to ColorTokens.colorToken024,
            1f to ColorTokens.colorToken025,
        ),
        0.5f, 0f, 0.5f, 1f
    )

}
