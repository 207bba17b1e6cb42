/*
 * Carries per-child weight, fill, an optional alignment override and flow data.
 */
package app.layout.rowcolumn

data class RowColumnParentData(
    var weight: Float = 0.0f,
    var fill: Boolean = true,
    var crossAxisAlignment: CrossAxisAlignment.VerticalCrossAxisAlignment? = null,
    val flowLayoutData: Any? = null,
)
